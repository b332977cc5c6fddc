/*
 * Opens an autocomplete drop-down list when the view is touched. Types 0 and 1 treat the target as
 * the AutoCompleteTextView itself. Any other type treats the target as a checkout address fragment
 * and uses its country input. Each path focuses the field first and then shows the list.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import kotlin.jvm.internal.Intrinsics;

public final class DropdownTouchListener implements android.view.View.OnTouchListener {

    public final int type;
    public final Object target;

    public DropdownTouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            case 0:
                AutoCompleteTextView dropdown = (AutoCompleteTextView) target;
                int editorIndex = CheckoutFieldEditorFragment.DEFAULT_INDEX;
                dropdown.requestFocus();
                dropdown.showDropDown();
                // Returning true marks the touch as consumed, so the view's own default touch
                // handling does not run for this event.
                return true;
            case 1:
                AutoCompleteTextView dropdown2 = (AutoCompleteTextView) target;
                int editorIndex2 = CheckoutFieldEditorFragment.DEFAULT_INDEX;
                dropdown2.requestFocus();
                dropdown2.showDropDown();
                return true;
            default:
                // The target must be a CheckoutAddressFragment in this branch, or the cast throws
                // ClassCastException.
                CheckoutAddressFragment checkoutAddressFragment = (CheckoutAddressFragment) target;
                int addressIndex = CheckoutAddressFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(checkoutAddressFragment, "this$0");
                checkoutAddressFragment.getBinding().countryInput.requestFocus();
                checkoutAddressFragment.getBinding().countryInput.showDropDown();
                // Consumed as in the other branches, so the touch only opens the country list.
                return true;
        }
    }
}
