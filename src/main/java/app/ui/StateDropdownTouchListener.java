/*
 * Opens a state drop-down when the view is touched and decides whether the touch is consumed. Type
 * 0 uses the target as the AutoCompleteTextView and the owner as the field editor fragment. It
 * consumes the touch when the view model's country states text is empty, or when its states
 * collection is non-empty. Any other type uses the target as a StateFieldFragment and the owner as
 * a shared BooleanRef, and returns that flag's current value.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import app.mal.android.network.models.countries.State;

import java.util.Collection;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class StateDropdownTouchListener implements android.view.View.OnTouchListener {

    public final Object target;
    public final Object owner;
    public final int type;

    /**
     * The argument order is target, type, owner, unlike the type-first constructors of the other
     * touch listeners.
     */
    public StateDropdownTouchListener(Object target, int type, Object owner) {
        this.target = target;
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = false;
        switch (type) {
            case 0:
                AutoCompleteTextView dropdown = (AutoCompleteTextView) target;
                CheckoutFieldEditorFragment checkoutFieldEditorFragment = (CheckoutFieldEditorFragment) owner;
                int editorIndex = CheckoutFieldEditorFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(checkoutFieldEditorFragment, "this$0");
                dropdown.requestFocus();
                dropdown.showDropDown();
                // If the text is "", the touch is consumed. If the text is non-empty with 4
                // states, it is also consumed. If the text is non-empty and the states are null or
                // empty, the method returns false and default touch handling runs.
                if (checkoutFieldEditorFragment.getViewModel().getCountryStates().text.length() == 0) {
                    consumed = true;
                } else {
                    Collection<State> states = checkoutFieldEditorFragment.getViewModel().getCountryStates().states;
                    if (states != null && !states.isEmpty()) {
                        consumed = true;
                    }
                }
                return consumed;
            default:
                StateFieldFragment stateFieldFragment = (StateFieldFragment) target;
                BooleanRef booleanRef = (BooleanRef) owner;
                int stateIndex = StateFieldFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(stateFieldFragment, "this$0");
                Intrinsics.checkNotNullParameter(booleanRef, "$disableStateFieldKeyboard");
                stateFieldFragment.getBinding().stateInput.requestFocus();
                stateFieldFragment.getBinding().stateInput.showDropDown();
                // The flag is read at touch time, so changing it later changes whether touches are
                // consumed.
                return booleanRef.element;
        }
    }
}
