/*
 * Shows a list of items through one row layout. All header views are stacked in one vertical
 * LinearLayout at adapter position 0, and all footer views in another at the last position.
 * Subclasses fill each row in convert. The adapter subtracts the header slot from adapter
 * positions, so listeners and convert get indices into data. Row tap and long-press listeners are
 * attached when a row holder is created, and childClicked gives the same translation for
 * child-view taps.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter of rows of one layout, filled by convert(); header and footer views around the
 * rows; listeners for a row's tap, long press and a tap on a child view registered with
 * AdapterViewHolder.addOnClickListener. Positions given to the listeners are row positions.
 */
abstract class ItemAdapterBase<T>(private val layoutResId: Int, data: List<T>?) : RecyclerView.Adapter<AdapterViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(adapter: ItemAdapterBase<*>, view: View, position: Int)
    }

    /**
     * The returned Boolean decides whether the long press is consumed; having no listener counts
     * as not consumed.
     */
    fun interface OnItemLongClickListener {
        fun onItemLongClick(adapter: ItemAdapterBase<*>, view: View, position: Int): Boolean
    }

    fun interface OnItemChildClickListener {
        fun onItemChildClick(adapter: ItemAdapterBase<*>, view: View, position: Int)
    }

    /**
     * A list that casts to MutableList is kept as the same object, so edits through data reach the
     * caller's list and the other way round; a null list becomes a new empty ArrayList.
     */
    @Suppress("UNCHECKED_CAST")
    var data: MutableList<T> = (data as? MutableList<T>) ?: ArrayList(data.orEmpty())

    /**
     * Set in onCreateViewHolder; reading it before the first holder is made throws, since it is
     * lateinit.
     */
    lateinit var context: Context
        private set

    var onItemClickListener: OnItemClickListener? = null
    var onItemLongClickListener: OnItemLongClickListener? = null
    var onItemChildClickListener: OnItemChildClickListener? = null

    private var headerLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null

    abstract fun convert(helper: AdapterViewHolder, item: T?)

    fun getItem(position: Int): T? = data.getOrNull(position)

    /**
     * The first call creates the header layout; later calls add more views to it, so the header
     * still takes a single adapter position.
     */
    fun addHeaderView(view: View) {
        val layout = headerLayout ?: LinearLayout(view.context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerLayout = it
        }
        layout.addView(view)
        notifyDataSetChanged()
    }

    fun addFooterView(view: View) {
        val layout = footerLayout ?: LinearLayout(view.context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            footerLayout = it
        }
        layout.addView(view)
        notifyDataSetChanged()
    }

    private val headerCount get() = if (headerLayout != null) 1 else 0

    /**
     * With a header of two views, three items and a footer, the count is 1 + 3 + 1 = 5.
     */
    override fun getItemCount(): Int = headerCount + data.size + (if (footerLayout != null) 1 else 0)

    /**
     * Same example: position 0 is HEADER, 1 to 3 are ROW, and 4 is FOOTER.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headerCount -> HEADER
        position >= headerCount + data.size -> FOOTER
        else -> ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        context = parent.context
        return when (viewType) {
            // The one header layout is detached from any previous parent before reuse, because a
            // view can have only one parent.
            HEADER -> AdapterViewHolder(headerLayout!!.also { (it.parent as? ViewGroup)?.removeView(it) }, this)
            FOOTER -> AdapterViewHolder(footerLayout!!.also { (it.parent as? ViewGroup)?.removeView(it) }, this)
            else -> {
                val holder = AdapterViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false), this)
                // adapterPosition is -1 while the holder is not bound, so pos goes negative and
                // the tap is dropped.
                holder.itemView.setOnClickListener { v ->
                    val pos = holder.adapterPosition - headerCount
                    if (pos >= 0) onItemClickListener?.onItemClick(this, v, pos)
                }
                holder.itemView.setOnLongClickListener { v ->
                    val pos = holder.adapterPosition - headerCount
                    pos >= 0 && onItemLongClickListener?.onItemLongClick(this, v, pos) == true
                }
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        if (getItemViewType(position) == ROW) {
            convert(holder, data[position - headerCount])
        }
    }

    internal fun childClicked(holder: AdapterViewHolder, view: View) {
        val pos = holder.adapterPosition - headerCount
        if (pos >= 0) onItemChildClickListener?.onItemChildClick(this, view, pos)
    }

    private companion object {
        const val HEADER = 0x111
        const val FOOTER = 0x333
        const val ROW = 0
    }
}
