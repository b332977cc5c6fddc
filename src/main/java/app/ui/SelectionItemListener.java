package app.ui;

import android.view.View;
import android.widget.AdapterView;

import uh.Function1Callback;
import vh.IntrinsicsHelper;

public final class SelectionItemListener implements android.widget.AdapterView.OnItemClickListener {
    public final Function1Callback onDataInput;

    public SelectionItemListener(Function1Callback function1Callback) {
        onDataInput = function1Callback;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int defaultIndex = CheckoutFieldEditorFragment.DEFAULT_INDEX;
        Function1Callback callback = onDataInput;
        IntrinsicsHelper.checkNotNullParameter(callback, "$onDataInput");
        // Passes on the item's toString() text, not the item itself; a null item would throw here.
        callback.invoke(adapterView.getItemAtPosition(position).toString());
    }
}
