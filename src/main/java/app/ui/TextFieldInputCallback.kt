package app.ui

import app.mal.android.network.models.checkoutFields.CustomCheckoutField

/**
 * Keeps what is typed into a text field on the field itself: a password field's passwordValue,
 * any other field's textValue.
 */
class TextFieldInputCallback(private val field: CustomCheckoutField) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        val value = text?.toString().orEmpty()
        if (field.type == "password") field.passwordValue = value else field.textValue = value
    }
}
