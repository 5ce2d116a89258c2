/*
 * A RecyclerView holder whose setters find a child by id and return the holder itself, so calls
 * can be chained. Child clicks are sent back through the owning adapter.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of an ItemAdapterBase: setters by view id.
 */
class AdapterViewHolder(view: View, private val adapter: ItemAdapterBase<*>?) : RecyclerView.ViewHolder(view) {

    /**
     * Searches the row again on every call, and the caller's type argument must match the child's
     * real type.
     */
    fun <V : View> getView(id: Int): V = itemView.findViewById(id)

    fun setText(id: Int, text: CharSequence?): AdapterViewHolder = apply { getView<TextView>(id).text = text }

    fun setText(id: Int, resId: Int): AdapterViewHolder = apply { getView<TextView>(id).setText(resId) }

    /**
     * A hidden view keeps its space (INVISIBLE), while setGone frees it (GONE).
     */
    fun setVisible(id: Int, visible: Boolean): AdapterViewHolder =
        apply { getView<View>(id).visibility = if (visible) View.VISIBLE else View.INVISIBLE }

    fun setGone(id: Int, visible: Boolean): AdapterViewHolder =
        apply { getView<View>(id).visibility = if (visible) View.VISIBLE else View.GONE }

    fun setImageResource(id: Int, resId: Int): AdapterViewHolder = apply { getView<ImageView>(id).setImageResource(resId) }

    /** A tap on this child goes to the adapter's onItemChildClickListener. */
    fun addOnClickListener(id: Int): AdapterViewHolder = apply {
        // With a null adapter the listener is still set, but a tap does nothing.
        getView<View>(id).setOnClickListener { adapter?.childClicked(this, it) }
    }
}
