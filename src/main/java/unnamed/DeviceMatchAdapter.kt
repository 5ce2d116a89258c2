/*
 * Lists a repeater's devices in rows built in code, not inflated. Each row is a horizontal line of
 * name, model and a check box. The box only mirrors each device's checked flag, and the adapter
 * itself never changes that flag. A tap on the whole row goes to the listener by position.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo

/**
 * The devices of a repeater: name and model; with a listener each row has a tick box and a tap
 * on the row goes to the listener.
 */
class DeviceMatchAdapter(
    private val devices: List<RepeaterMatchDeviceInfo>,
    private val context: Context,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<DeviceMatchAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(context)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        holder.name.text = device.name
        holder.model.text = device.model
        // Without a listener the box is hidden. Taps then reach the null-safe call, which does
        // nothing.
        holder.check.visibility = if (listener == null) android.view.View.GONE else android.view.View.VISIBLE
        holder.check.isChecked = device.checked
        // The box takes no touches of its own, so the row gets the tap and the tick follows only
        // the bound device's checked flag.
        holder.check.isClickable = false
        // adapterPosition is read at click time, so the index stays right after rows move. It may
        // be NO_POSITION (-1) if the row was removed in the meantime.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
    }

    class Holder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        val name = TextView(context)
        val model = TextView(context)
        val check = CheckBox(context)

        init {
            (itemView as LinearLayout).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The minimum height is 56 density-independent pixels. At density 2.0 that is 112
                // px, and toInt truncates any fraction.
                minimumHeight = (56 * resources.displayMetrics.density).toInt()
                // Zero width with weight 1 lets the name take all the space the model and the box
                // leave.
                addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(model)
                addView(check)
            }
        }
    }
}
