/*
 * Opens an autocomplete drop-down when the view is touched. With type 0, the target is the
 * AutoCompleteTextView itself. Any other type treats the target as a StateFieldFragment and uses
 * its field input. Each path focuses the field, shows its list and consumes the touch.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import kotlin.jvm.internal.Intrinsics;

public final class FieldDropdownTouchListener implements android.view.View.OnTouchListener {

    public final Object target;
    public final int type;

    public FieldDropdownTouchListener(int type, Object target) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            case 0:
                AutoCompleteTextView dropdown = (AutoCompleteTextView) target;
                int fieldIndex = CheckoutFieldFragment.DEFAULT_INDEX;
                dropdown.requestFocus();
                dropdown.showDropDown();
                // True consumes the event, so the view's default touch handling is skipped.
                return true;
            default:
                // The target must be a StateFieldFragment here; a different object makes the cast
                // throw ClassCastException.
                StateFieldFragment stateFieldFragment = (StateFieldFragment) target;
                int stateIndex = StateFieldFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(stateFieldFragment, "this$0");
                stateFieldFragment.getBinding().fieldInput.requestFocus();
                stateFieldFragment.getBinding().fieldInput.showDropDown();
                return true;
        }
    }
}
