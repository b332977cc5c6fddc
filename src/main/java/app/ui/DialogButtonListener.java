/*
 * Handles a dialog button click by acting on a stored owner object whose real class depends on the
 * type code. With 0, the owner is an address dialog fragment whose dialog is dismissed. With 1, it
 * is a WebView HTTP auth handler whose request is cancelled. Any other code forwards the click to
 * DialogActionHandler. The owner passed to the constructor must match the type, or the cast in
 * onClick throws ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

import com.appmysite.baselibrary.webview.AMSBrowser;

import ae.DialogActionHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements android.content.DialogInterface.OnClickListener {

    public final Object owner;
    public final int type;

    public DialogButtonListener(int type, Object owner) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:
                AddressDialogFragment addressDialogFragment = (AddressDialogFragment) owner;
                int addressIndex = AddressDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addressDialogFragment, "this$0");
                Dialog dialog = addressDialogFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    // If the fragment's dialog field was never assigned, the click ends in an
                    // uninitialized-property exception rather than being ignored.
                    Intrinsics.throwUninitializedProperty("mDialog");
                    throw null;
                }
            case 1:
                HttpAuthHandler httpAuthHandler = (HttpAuthHandler) owner;
                int browserIndex = AMSBrowser.b_2.b;
                Intrinsics.checkNotNullParameter(httpAuthHandler, "$handler");
                // Cancelling tells the WebView to drop the pending authentication request, so no
                // credentials are sent.
                httpAuthHandler.cancel();
                return;
            default:
                // The owner, the dialog and the button index are passed on unchanged.
                DialogActionHandler.handle((DialogActionHandler.Action) owner, dialogInterface, which);
        }
    }
}
