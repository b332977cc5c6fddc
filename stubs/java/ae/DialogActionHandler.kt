// Stand-in for the library dispatcher of dialog button actions: hands the button to the
// action its owner is.
package ae

import android.content.DialogInterface

object DialogActionHandler {
    interface Action {
        fun onDialogButton(dialog: DialogInterface, which: Int)
    }

    @JvmStatic
    fun handle(action: Action, dialog: DialogInterface, which: Int) {
        action.onDialogButton(dialog, which)
    }
}
