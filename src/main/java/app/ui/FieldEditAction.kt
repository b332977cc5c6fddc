package app.ui

import com.google.android.material.textfield.TextInputEditText

/**
 * A text field that has just taken focus and the callback its text goes to; handed to
 * CheckoutFieldFragment.handleFieldAction.
 */
class FieldEditAction(val editText: TextInputEditText, val onDataInput: (Any?) -> Any?)
