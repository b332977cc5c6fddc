/*
 * Hands a text field to the checkout field fragment each time that field gains focus. The fragment
 * receives a FieldEditAction that pairs the field with the input callback.
 */
package app.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements android.view.View.OnFocusChangeListener {

    public final CheckoutFieldFragment owner;
    public final com.google.android.material.textfield.TextInputEditText editText;
    /**
     * The constructor stores a TextFieldInputCallback here, so that type must be a Function1 for
     * the assignment to compile.
     */
    public final Function1 onDataInput;

    /**
     * The input callback is kept as a Function1 and passed to every edit action.
     */
    public FocusChangeListener(CheckoutFieldFragment fragment, TextInputEditText textInputEditText, TextFieldInputCallback inputCallback) {
        owner = fragment;
        editText = textInputEditText;
        onDataInput = inputCallback;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int defaultIndex = CheckoutFieldFragment.DEFAULT_INDEX;
        CheckoutFieldFragment checkoutFieldFragment = owner;
        Intrinsics.checkNotNullParameter(checkoutFieldFragment, "this$0");
        Function1 function1Callback = onDataInput;
        Intrinsics.checkNotNullParameter(function1Callback, "$onDataInput");
        // Losing focus does nothing. Every focus gain builds a fresh FieldEditAction, so focusing
        // the field three times sends three actions to the fragment.
        if (hasFocus) {
            checkoutFieldFragment.handleFieldAction(new FieldEditAction(editText, function1Callback));
        }
    }
}
