/*
 * Keeps a shared list of option objects in step with one check box. When the box is toggled, the
 * first option whose name equals the box's label gets its selected flag set to the new checked
 * state. The list is held by reference, so anyone else holding the same list sees the change.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.mal.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;
    public final ArrayList array;

    public CheckBoxCheckedListener(ArrayList array, CheckBox checkBox) {
        this.array = array;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ArrayList arrayList = array;
        Intrinsics.checkNotNullParameter(arrayList, "$array");
        for (MultipleOptionData multipleOptionData : (Iterable<MultipleOptionData>) arrayList) {
            // The loop returns at the first match, so a later option with the same name keeps its
            // old flag.
            if (Intrinsics.areEqual(multipleOptionData.getName(), checkBox.getText())) {
                multipleOptionData.setSelected(isChecked);
                return;
            }
        }
        // Reached only when no option's name matches the label, for example when the list is
        // empty. The toggle then fails with this exception instead of being ignored.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
