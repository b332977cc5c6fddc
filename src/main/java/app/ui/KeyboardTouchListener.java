/*
 * Focuses the address fragment's state input on any touch and opens its drop-down. It then returns
 * the current value of a shared BooleanRef. The flag is a mutable holder read at touch time, so
 * the code that created the listener can change it later, and that changes whether touches are
 * consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardTouchListener implements android.view.View.OnTouchListener {

    public final CheckoutAddressFragment owner;
    public final BooleanRef disableStateFieldKeyboard;

    public KeyboardTouchListener(CheckoutAddressFragment checkoutAddressFragment, BooleanRef booleanRef) {
        this.owner = checkoutAddressFragment;
        this.disableStateFieldKeyboard = booleanRef;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultIndex = CheckoutAddressFragment.DEFAULT_INDEX;
        CheckoutAddressFragment checkoutAddressFragment = owner;
        Intrinsics.checkNotNullParameter(checkoutAddressFragment, "this$0");
        BooleanRef booleanRef = disableStateFieldKeyboard;
        Intrinsics.checkNotNullParameter(booleanRef, "$disableStateFieldKeyboard");
        checkoutAddressFragment.getBinding().stateInput.requestFocus();
        checkoutAddressFragment.getBinding().stateInput.showDropDown();
        // True consumes the touch and skips the view's default handling. False lets the default
        // handling run after the drop-down has been shown.
        return booleanRef.element;
    }
}
