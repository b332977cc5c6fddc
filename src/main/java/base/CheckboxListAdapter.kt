package base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows made from one layout, each bound to its item by binder. All items are shown at first;
 * submit changes which of them are shown.
 */
class CheckboxListAdapter<T>(
    private val layoutRes: Int,
    items: ArrayList<T>,
    private val binder: (View, T) -> Unit
) : RecyclerView.Adapter<CheckboxListAdapter.Holder>() {
    private var shown: List<T> = items

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun submit(shown: List<T>) {
        this.shown = shown
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = binder(holder.itemView, shown[position])
}
