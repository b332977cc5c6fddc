/*
 * Turns a compound button's checked state into the string "true" or "false" and passes it to a
 * one-argument callback. Both type branches make the same call.
 */
package app.ui;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    /**
     * 0 selects the first branch and any other value selects the default branch. Both end in the
     * same callback call.
     */
    public final int type;
    public final Function1 onDataInput;

    public CheckedChangeListener(int type, Function1 function1Callback) {
        this.type = type;
        onDataInput = function1Callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (type) {
            case 0:
                Function1 function1Callback = onDataInput;
                int fieldIndex = CheckoutFieldFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function1Callback, "$onDataInput");
                // Checking the button passes "true" and unchecking it passes "false", as text
                // rather than as a boolean.
                function1Callback.invoke(String.valueOf(isChecked));
                return;
            default:
                Function1 function1Callback2 = onDataInput;
                int editorIndex = CheckoutFieldEditorFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function1Callback2, "$onDataInput");
                function1Callback2.invoke(String.valueOf(isChecked));
                return;
        }
    }
}
