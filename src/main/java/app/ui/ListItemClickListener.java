/*
 * Passes the text of a clicked list item to a one-argument callback.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final Function1 onDataInput;

    /**
     * The callback that receives the clicked item's text.
     */
    public ListItemClickListener(Function1 function1Callback) {
        onDataInput = function1Callback;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int defaultIndex = CheckoutFieldFragment.DEFAULT_INDEX;
        Function1 callback = onDataInput;
        Intrinsics.checkNotNullParameter(callback, "$onDataInput");
        // The item is looked up in the adapter at the clicked position and turned into a string
        // with toString(). A null item would make this line throw NullPointerException.
        callback.invoke(adapterView.getItemAtPosition(position).toString());
    }
}
