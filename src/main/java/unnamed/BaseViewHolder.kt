/*
 * Wraps a RecyclerView row so callers can find its child views by id and set their text or images,
 * chaining the setters.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row's holder that sets its views by id. */
class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Searches the row's view tree on every call; nothing is cached.
     */
    fun <T : View> getView(id: Int): T = itemView.findViewById(id)

    fun setText(id: Int, text: CharSequence?) = apply { getView<TextView>(id).text = text }

    fun setText(id: Int, textRes: Int) = apply { getView<TextView>(id).setText(textRes) }

    fun setImageResource(id: Int, res: Int) = apply { getView<ImageView>(id).setImageResource(res) }
}
