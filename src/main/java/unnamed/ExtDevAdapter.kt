/*
 * Lists the devices linked to a module, building each row in code. With an empty list and an empty
 * view set, it shows one row holding that view; otherwise it shows one row per device. Outputs get
 * a switch that reports to onOutputSwitch, and other devices a status text. A live-view button
 * appears when a linked serial is set.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo


/**
 * The devices behind a transmitter or wired module: name and state, a switch for an output, a
 * live view button for a zone linked with a camera; the empty view when there are none.
 */
class ExtDevAdapter(private val list: List<DeviceInfo>, private val listener: OnItemActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemActionListener {
        fun onOutputSwitch(position: Int, isOpen: Boolean)
        fun onGoLiveView(deviceSerial: String, channelNo: Int)
        fun onDeviceClick(device: DeviceInfo)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    var onItemClickListener: OnItemClickListener? = null
    private var emptyView: View? = null

    fun setEmptyView(view: View?) {
        emptyView = view
        notifyDataSetChanged()
    }

    /**
     * An empty list with an empty view counts as one row. An empty list without one gives no rows,
     * so the EMPTY holder is then never created.
     */
    override fun getItemCount(): Int = if (list.isEmpty() && emptyView != null) 1 else list.size

    override fun getItemViewType(position: Int): Int = if (list.isEmpty()) EMPTY else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The empty view is first detached from any former parent, because a view can have only
        // one parent.
        if (viewType == EMPTY) {
            (emptyView?.parent as? ViewGroup)?.removeView(emptyView)
            return object : RecyclerView.ViewHolder(emptyView!!) {}
        }
        return Holder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is Holder) return
        val device = list[position]
        val context = holder.itemView.context
        holder.name.text = device.name
        // adapterPosition is read at tap time rather than at binding, so a row that has moved
        // since reports its current index.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(holder.adapterPosition) }
        if (device.typeEnum == ExtDevType.Output) {
            holder.state.visibility = View.GONE
            holder.switch.visibility = View.VISIBLE
            // Clearing the listener before setting isChecked keeps a rebind from reporting a
            // switch change the user never made.
            holder.switch.setOnCheckedChangeListener(null)
            // Only the exact string "open" shows as on; any other value, or null, shows off.
            holder.switch.isChecked = device.outputStatus == "open"
            holder.switch.setOnCheckedChangeListener { _, on -> listener.onOutputSwitch(holder.adapterPosition, on) }
        } else {
            holder.switch.visibility = View.GONE
            holder.state.visibility = View.VISIBLE
            // A null status shows the unknown-state text.
            holder.state.text = device.status ?: context.getString(AxiomStrings.ax2_state_unknown)
        }
        val serial = device.linkedSerial
        holder.live.visibility = if (serial.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.live.setOnClickListener { serial?.let { listener.onGoLiveView(it, device.linkedChannel) } }
    }

    private class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val name = TextView(parent.context)
        val state = TextView(parent.context)
        val switch = Switch(parent.context)
        val live = Button(parent.context).apply { setText(AxiomStrings.ax2_live_view) }

        init {
            (itemView as LinearLayout).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The row is at least 56 dp tall; on a density-2 screen that is 56 × 2 = 112 px.
                minimumHeight = (56 * resources.displayMetrics.density).toInt()
                // Zero width with weight 1 lets the name take the space left after the state,
                // switch and button.
                addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(state)
                addView(switch)
                addView(live)
            }
        }
    }

    companion object {
        private const val EMPTY = 1
        private const val ITEM = 0
    }
}
