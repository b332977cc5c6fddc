package app.ui

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.mal.android.network.models.checkoutFields.MultipleOptionData
import base.CheckboxListAdapter

/**
 * Narrows the options popup to the options whose name contains the query, ignoring case; an
 * empty query shows them all again.
 */
open class OptionSearchListener(
    private val recyclerView: RecyclerView,
    private val list: ArrayList<MultipleOptionData>,
    private val adapter: CheckboxListAdapter<MultipleOptionData>
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        adapter.submit(list.filter { it.name.contains(newText.orEmpty(), ignoreCase = true) })
        recyclerView.scrollToPosition(0)
        return true
    }

    override fun onQueryTextSubmit(query: String?) = onQueryTextChange(query)
}

/** The editor's twin of OptionSearchListener. */
class EditorOptionSearchListener(
    recyclerView: RecyclerView,
    list: ArrayList<MultipleOptionData>,
    adapter: CheckboxListAdapter<MultipleOptionData>
) : OptionSearchListener(recyclerView, list, adapter)
