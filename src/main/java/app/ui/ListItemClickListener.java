package app.ui;

import android.view.View;
import android.widget.AdapterView;

import uh.Function1Callback;
import vh.IntrinsicsHelper;

public final class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final Function1Callback onDataInput;

    /**
     * The page repository is stored as the callback, so it must be a Function1Callback.
     */
    public ListItemClickListener(CustomPageRepository function1Callback) {
        onDataInput = function1Callback;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int defaultIndex = CheckoutFieldFragment.DEFAULT_INDEX;
        Function1Callback callback = onDataInput;
        IntrinsicsHelper.checkNotNullParameter(callback, "$onDataInput");
        // Passes on the item's toString() text; a null item would throw here.
        callback.invoke(adapterView.getItemAtPosition(position).toString());
    }
}
