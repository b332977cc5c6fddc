/*
 * Reports a radio choice by passing the list entry at the checked button's position within the
 * group to the callback.
 */
package app.ui;

import android.widget.RadioGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SecondOptionRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final Function1 onDataInput;
    public final List list;

    /**
     * The callback that receives the checked option.
     */
    public SecondOptionRadioListener(List list, Function1 function1Callback) {
        onDataInput = function1Callback;
        this.list = list;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int defaultIndex = CheckoutFieldFragment.DEFAULT_INDEX;
        Function1 function1Callback = onDataInput;
        Intrinsics.checkNotNullParameter(function1Callback, "$onDataInput");
        List options = list;
        Intrinsics.checkNotNullParameter(options, "$list");
        // The child index of the checked button selects the entry, so the list order must match
        // the button order. For example, the first child gives list.get(0). If the group has more
        // buttons than the list has entries, get throws IndexOutOfBoundsException.
        function1Callback.invoke(options.get(radioGroup.indexOfChild(radioGroup.findViewById(checkedId))));
    }
}
