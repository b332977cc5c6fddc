package app.ui

import android.app.AlertDialog
import android.view.View
import app.mal.android.network.models.checkoutFields.MultipleOptionData

/**
 * Done in the options popup: the names of the selected options, in list order and joined with
 * ", ", go to the apply listener, then the popup closes. type names the screen (0 the checkout
 * fields, any other the editor); both work alike.
 */
class MultiSelectDoneListener(
    private val list: ArrayList<MultipleOptionData>,
    private val apply: MultiSelectApplyListener,
    private val dialog: AlertDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        apply(list.filter { it.selected }.joinToString(", ") { it.name })
        dialog.dismiss()
    }
}
