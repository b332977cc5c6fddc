/*
 * Opens a searchable multi-select popup for a list of options tied to an EditText. It first marks
 * as selected each option whose name matches one of the comma-separated entries already in the
 * field. It then inflates the popup layout, shows it in an AlertDialog and fills its RecyclerView
 * with a checkbox adapter over the same list. The query listener, cancel button and done button
 * are then wired to that list and dialog. Type 0 works with CheckoutFieldFragment and one set of
 * helper classes; any other type works with CheckoutFieldEditorFragment and its own helpers.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mal.android.R;
import app.mal.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import base.BaseFragment;
import base.CheckboxListAdapter;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultiSelectClickListener implements android.view.View.OnClickListener {

    /**
     * 0 runs the CheckoutFieldFragment branch and any other value runs the editor branch. The
     * owner must be the matching fragment class, or the cast throws ClassCastException.
     */
    public final int type;
    public final EditText input;
    /**
     * Holds MultipleOptionData objects. The same list is given to the checkbox binder, adapter,
     * query listener and done listener, so their changes to it are shared.
     */
    public final ArrayList mainList;
    public final BaseFragment owner;
    public final Function1 onDataInput;

    public MultiSelectClickListener(EditText editText, ArrayList arrayList, BaseFragment fragment, Function1 function1Callback, int type) {
        this.type = type;
        this.input = editText;
        this.mainList = arrayList;
        this.owner = fragment;
        this.onDataInput = function1Callback;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ArrayList arrayList = mainList;
                CheckoutFieldFragment checkoutFieldFragment = (CheckoutFieldFragment) owner;
                int defaultIndex = CheckoutFieldFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(arrayList, "$mainList");
                Intrinsics.checkNotNullParameter(checkoutFieldFragment, "this$0");
                Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
                String text = input.getText().toString();
                // An empty field skips preselection. Preselection only ever sets flags to true, so
                // options already selected stay selected even when their name is not in the field.
                if (text.length() > 0) {
                    // Preselect the options already typed into the field.
                    for (String part : StringsKt.split(text, new String[]{","}, false, 0)) {
                        ArrayList matches = new ArrayList();
                        for (Object next : arrayList) {
                            // Each part is trimmed before the exact, case-sensitive comparison.
                            // The text "Red, Blue" splits into "Red" and " Blue", which match
                            // options named "Red" and "Blue".
                            if (Intrinsics.areEqual(((MultipleOptionData) next).getName(), StringsKt.trim(part).toString())) {
                                matches.add(next);
                            }
                        }
                        // Only the first matching option is marked. A typed part that matches no
                        // option is skipped without any error.
                        if (!matches.isEmpty()) {
                            ((MultipleOptionData) CollectionsKt.first(matches)).setSelected(true);
                        }
                    }
                }
                // Wraps the field and the input callback, and is handed to the done listener
                // below.
                MultiSelectApplyListener multiSelectApplyListener = new MultiSelectApplyListener(input, onDataInput);
                Fragment fragment = checkoutFieldFragment;
                View inflate = fragment.getLayoutInflater().inflate(R.layout.layout_multiselect_popup, null);
                SearchView searchView = inflate.findViewById(R.id.search_view);
                RecyclerView recyclerView = inflate.findViewById(R.id.rv_options);
                Button cancelButton = inflate.findViewById(R.id.btn_cancel);
                Button doneButton = inflate.findViewById(R.id.btn_done);
                searchView.setActivated(true);
                searchView.setQueryHint(fragment.getString(R.string.type_your_keyword));
                // Expanding the view and turning off iconified mode make the query box appear open
                // rather than as a search icon.
                searchView.onActionViewExpanded();
                searchView.setIconified(false);
                searchView.setFocusable(false);
                searchView.requestFocusFromTouch();
                Context context = fragment.requireContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(inflate);
                // A cancelable dialog can also be closed with the back key, which bypasses both
                // the cancel and done buttons.
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                // The dialog is shown before the adapter is attached. Rows appear once the adapter
                // is set, a few lines later.
                dialog.show();
                OptionCheckboxBinder checkboxBinder = new OptionCheckboxBinder(arrayList);
                // Each row uses the checkbox item layout and is bound by the binder created from
                // the same shared list.
                CheckboxListAdapter checkboxAdapter = new CheckboxListAdapter<>(R.layout.layout_item_checkbox, arrayList, checkboxBinder);
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
                recyclerView.setAdapter(checkboxAdapter);
                searchView.setOnQueryTextListener(new OptionSearchListener(recyclerView, arrayList, checkboxAdapter));
                // Cancel only dismisses the dialog; nothing here reverts flags already changed on
                // the shared options.
                cancelButton.setOnClickListener(new DismissClickListener(dialog, 0));
                // Type 0 matches this branch; the default branch below passes 1 for both its
                // cancel and done listeners.
                doneButton.setOnClickListener(new MultiSelectDoneListener(arrayList, multiSelectApplyListener, dialog, 0));
                return;
            }
            default: {
                ArrayList arrayList = mainList;
                CheckoutFieldEditorFragment checkoutFieldEditorFragment = (CheckoutFieldEditorFragment) owner;
                int editorIndex = CheckoutFieldEditorFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(arrayList, "$mainList");
                Intrinsics.checkNotNullParameter(checkoutFieldEditorFragment, "this$0");
                Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
                String text = input.getText().toString();
                if (text.length() > 0) {
                    // Preselect the options already typed into the field.
                    for (String part : StringsKt.split(text, new String[]{","}, false, 0)) {
                        ArrayList matches = new ArrayList();
                        for (Object next : arrayList) {
                            if (Intrinsics.areEqual(((MultipleOptionData) next).getName(), StringsKt.trim(part).toString())) {
                                matches.add(next);
                            }
                        }
                        if (!matches.isEmpty()) {
                            ((MultipleOptionData) CollectionsKt.first(matches)).setSelected(true);
                        }
                    }
                }
                // From here the editor branch differs only in its helper classes:
                // StateApplyListener, CheckboxItemBinder, EditorOptionSearchListener, and type 1
                // for the cancel and done listeners.
                StateApplyListener stateApplyListener = new StateApplyListener(input, onDataInput);
                Fragment fragment = checkoutFieldEditorFragment;
                View inflate = fragment.getLayoutInflater().inflate(R.layout.layout_multiselect_popup, null);
                SearchView searchView = inflate.findViewById(R.id.search_view);
                RecyclerView recyclerView = inflate.findViewById(R.id.rv_options);
                Button cancelButton = inflate.findViewById(R.id.btn_cancel);
                Button doneButton = inflate.findViewById(R.id.btn_done);
                searchView.setActivated(true);
                searchView.setQueryHint(fragment.getString(R.string.type_your_keyword));
                searchView.onActionViewExpanded();
                searchView.setIconified(false);
                searchView.setFocusable(false);
                searchView.requestFocusFromTouch();
                Context context = fragment.requireContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(inflate);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();
                CheckboxItemBinder checkboxBinder = new CheckboxItemBinder(arrayList);
                CheckboxListAdapter checkboxAdapter = new CheckboxListAdapter<>(R.layout.layout_item_checkbox, arrayList, checkboxBinder);
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
                recyclerView.setAdapter(checkboxAdapter);
                searchView.setOnQueryTextListener(new EditorOptionSearchListener(recyclerView, arrayList, checkboxAdapter));
                cancelButton.setOnClickListener(new DismissClickListener(dialog, 1));
                doneButton.setOnClickListener(new MultiSelectDoneListener(arrayList, stateApplyListener, dialog, 1));
                return;
            }
        }
    }
}
