package app.ui

import android.widget.EditText

/**
 * Puts the names picked in the options popup into the field and hands them to the field's
 * callback.
 */
open class MultiSelectApplyListener(
    private val input: EditText,
    private val onDataInput: (Any?) -> Any?
) : (String) -> Unit {
    override fun invoke(names: String) {
        input.setText(names)
        onDataInput(names)
    }
}

/** The editor's twin of MultiSelectApplyListener. */
class StateApplyListener(input: EditText, onDataInput: (Any?) -> Any?) : MultiSelectApplyListener(input, onDataInput)
