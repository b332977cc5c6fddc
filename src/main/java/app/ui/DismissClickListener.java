/*
 * Closes the given alert dialog when the view is clicked, with both type values leading to the
 * same dismiss call. MultiSelectClickListener attaches one to its popup's cancel button, using 0
 * from the field screen and 1 from the editor screen.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final int type;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                int fieldIndex = CheckoutFieldFragment.DEFAULT_INDEX;
                dialog.dismiss();
                return;
            default:
                int editorIndex = CheckoutFieldEditorFragment.DEFAULT_INDEX;
                dialog.dismiss();
                return;
        }
    }
}
