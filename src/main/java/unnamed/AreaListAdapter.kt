/*
 * Builds one code-made TextView row per AreaItem in dataList. The flags, the list and
 * setSelectedItem only store values and never refresh the rows, so the owner must call
 * notifyDataSetChanged after changing them.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

/**
 * The rows of the area list: the area's name, its telephone code when shown, and a mark on the
 * selected area; a click hands the area to onItemClickListener. In search mode the keyword is
 * highlighted.
 */
class AreaListAdapter(private val context: Context) : RecyclerView.Adapter<AreaListAdapter.Holder>() {

    var showTelephoneCode = false
    var showSelectedIcon = true
    var isSearchMode = false
    var searchKeyword: String? = null
    var onItemClickListener: AreaItemClickListener? = null
    /**
     * The adapter keeps this list and never copies it; the owner fills it and then notifies the
     * adapter.
     */
    val dataList: MutableList<AreaItem> = ArrayList()
    private var selectedItem: AreaItem? = null

    fun setSelectedItem(item: AreaItem?) {
        selectedItem = item
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(context)
        /**
         * 16 dp in pixels: on a screen of density 3.0 this gives 48 px on each side.
         */
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        // Matches by id, so a freshly loaded AreaItem with the selected id counts as selected;
        // with showSelectedIcon off, no row is marked.
        val selected = showSelectedIcon && item.id == selectedItem?.id
        holder.text.text = buildString {
            append(item.name)
            // For a name "France" and code "33" the row reads "France +33", with the tick added
            // after it when selected.
            if (showTelephoneCode) append(" +").append(item.telephoneCode)
            if (selected) append("  \u2713")
        }
        val keyword = searchKeyword
        // The whole row turns blue, not just the keyword, when the name contains it in any case; a
        // null or empty keyword leaves every row black.
        holder.text.setTextColor(if (isSearchMode && !keyword.isNullOrEmpty() && item.name.contains(keyword, true)) Color.BLUE else Color.BLACK)
        // The listener is read at click time, so one set after binding still gets the click.
        holder.text.setOnClickListener { onItemClickListener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = dataList.size
}
