package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo

/**
 * The events of a notification channel, each with a box: a tap turns the event's pending choice
 * (temp) on or off. changed tells whether any pending choice differs from what was passed in.
 */
class ImportantPushAdapter(private val context: Context, private val items: List<PushItemInfo>) :
    RecyclerView.Adapter<ImportantPushAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(AxiomViewIds.tv_name)
        val check: CheckBox = view.findViewById(AxiomViewIds.cb_check)
    }

    var itemClickListener: OnItemClickListener? = null

    val changed: Boolean
        get() = items.any { it.isShow && it.temp != it.checked }

    private val shown: List<PushItemInfo>
        get() = items.filter { it.isShow }

    /** Starts over from what was passed in: every pending choice back to its checked value. */
    fun resetChoices() {
        items.forEach { it.temp = it.checked }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(AxiomLayouts.item_important_push_axiom2_component, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shown[position]
        item.pushType?.let { holder.name.setText(it.resId) }
        holder.check.isChecked = item.temp
        var x = 0
        var y = 0
        holder.itemView.setOnTouchListener { _, e ->
            if (e.action == MotionEvent.ACTION_DOWN) { x = e.x.toInt(); y = e.y.toInt() }
            false
        }
        holder.itemView.setOnClickListener { v ->
            item.temp = !item.temp
            holder.check.isChecked = item.temp
            itemClickListener?.onItemClick(v, x, y, items.indexOf(item))
        }
    }
}
