/*
 * getItemViewType reports each row's itemType. onCreateViewHolder inflates the layout registered
 * for that type, and onBindViewHolder passes the whole ListItem to the subclass's convert.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of rows of several kinds: each kind (ListItem.itemType) has its layout; convert fills a row. */
abstract class MultiItemAdapter(private val data: List<ListItem>) : RecyclerView.Adapter<BaseViewHolder>() {
    private val layouts = HashMap<Int, Int>()

    fun addItemType(type: Int, layout: Int) {
        layouts[type] = layout
    }

    abstract fun convert(helper: BaseViewHolder, item: Any?)

    override fun getItemViewType(position: Int): Int = data[position].itemType

    /**
     * getValue throws for an itemType that was never given to addItemType, so every type in the
     * data must be registered before the list is shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layouts.getValue(viewType), parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = convert(holder, data[position])
}
