package app.mal.android.network.models.checkoutFields

import android.content.Context

/**
 * One checkout field as the store sends it (name, label, type, placeholder, options). The value
 * properties hold what the user entered, each under the field type that writes it.
 */
data class CustomCheckoutField(
    val name: String? = null,
    val label: String? = null,
    val type: String? = null,
    val required: Boolean = false,
    val placeholder: String? = null,
    val options: List<String>? = null,
    val default: String? = null
) {
    var textValue: String = ""
    var textAreaValue: String = ""
    var selectValue: String = ""
    var dateValue: String = ""
    var multiSelectedValue: String = ""
    var passwordValue: String = ""
    var radioSelectedValue: String = ""
    var checkboxSelectedValue: String = ""
    var selectedCountry: String = ""
    var selectedState: String = ""

    /**
     * What a field view shows: its label ("*" marks a required field), its starting text and the
     * input kind of a text field.
     */
    class CustomField(val fieldName: String, val fieldText: String, val fieldType: String?)

    fun getCustomField(context: Context): CustomField = getCustomField(context, null, null)

    /**
     * The starting text is what a text or password field already keeps, else the saved profile
     * value of the same name ("billing_city" is read from billing's "city"), else the store's
     * default.
     */
    fun getCustomField(
        context: Context,
        billing: Map<String, String?>?,
        shipping: Map<String, String?>?
    ): CustomField {
        val key = name ?: ""
        val saved = when {
            key.startsWith("billing_") -> billing?.get(key.removePrefix("billing_"))
            key.startsWith("shipping_") -> shipping?.get(key.removePrefix("shipping_"))
            else -> null
        }
        val fieldType = when {
            type == "password" -> "password"
            key.endsWith("email") -> "email"
            key.endsWith("phone") -> "number"
            else -> type
        }
        val label = (label ?: key).let { if (required) "$it *" else it }
        val kept = if (type == "password") passwordValue else textValue
        return CustomField(label, kept.ifEmpty { saved ?: default ?: "" }, fieldType)
    }
}
