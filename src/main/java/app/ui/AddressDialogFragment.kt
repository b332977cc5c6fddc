/*
 * Builds its AlertDialog in onCreateDialog from the fragment's arguments and records it in the
 * dialog field.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mal.android.R

/** Shows an address (the argument "address") in a dialog that its Close button dismisses. */
class AddressDialogFragment : DialogFragment() {
    /**
     * Null until onCreateDialog runs; after that, it holds the dialog most recently built.
     */
    @JvmField var dialog: Dialog? = null

    /**
     * A missing "address" argument shows an empty message instead of failing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.address)
            .setMessage(arguments?.getString("address").orEmpty())
            .setPositiveButton(R.string.close, DialogButtonListener(0, this))
            .create()
            .also { dialog = it }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
