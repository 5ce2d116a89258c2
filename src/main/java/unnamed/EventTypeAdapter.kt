/*
 * Shows each event type as a checkbox row and writes each tick straight into the item's checked
 * flag. The caller therefore reads the selection from its own item list.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/** A checklist of event types: ticking a row marks its item. */
class EventTypeAdapter(private val context: Context, private val items: List<Item>) : RecyclerView.Adapter<EventTypeAdapter.Holder>() {

    class Item(val eventId: Int, val labelRes: Int) {
        var checked = false
    }

    class Holder(val check: CheckBox) : RecyclerView.ViewHolder(check)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_event_type, parent, false) as CheckBox)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The old listener is removed before isChecked is set. Otherwise, restoring a recycled
        // row's state would write that state into the previously bound item's flag.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.setText(item.labelRes)
        holder.check.isChecked = item.checked
        holder.check.setOnCheckedChangeListener { _, checked -> item.checked = checked }
    }
}
