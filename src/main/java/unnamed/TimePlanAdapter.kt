/*
 * Shows a relay's time templates as rows inflated from item_time_plan_alarmhost, one per template
 * in list order. The adapter only displays them and writes nothing to the list. Each tap goes to
 * OnItemActionListener with the row's position, and the listener must change the template and
 * refresh the adapter itself for the row to show the change.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputCtrl
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.relay.RelayModuleInfo

/**
 * The rows of a relay's time plans: start and end time, the relay's action and the plan's switch.
 * Taps go to the listener with the row's position.
 */
class TimePlanAdapter(
    private val timeTemplates: List<RelayModuleInfo.TimeTemplate>,
    private val context: Context,
    private val listener: OnItemActionListener
) : RecyclerView.Adapter<TimePlanAdapter.Holder>() {

    interface OnItemActionListener {
        fun toggleRelayOperation(position: Int)
        fun toggleEnabled(position: Int)
        fun pickStartTime(position: Int)
        fun pickEndTime(position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val startTime: TextView = view.findViewById(R.id.tv_start_time)
        val endTime: TextView = view.findViewById(R.id.tv_end_time)
        val operation: TextView = view.findViewById(R.id.tv_relay_operation)
        val enabled: CheckBox = view.findViewById(R.id.cb_enabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_time_plan_alarmhost, parent, false))

    override fun getItemCount(): Int = timeTemplates.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val template = timeTemplates[position]
        // A null start or end time shows as empty text.
        holder.startTime.text = template.startTime ?: ""
        holder.endTime.text = template.endTime ?: ""
        // Only OPEN's value reads as open; any other value, or null, shows as close.
        holder.operation.setText(if (template.relayOperation == OutputCtrl.OPEN.value) R.string.relay_open_alarmhost else R.string.relay_close_alarmhost)
        // A null enabled flag shows the box unchecked.
        holder.enabled.isChecked = template.enabled == true
        // The position is read at tap time through adapterPosition, not the bound position, so a
        // row moved since binding reports where it is now. It can be NO_POSITION (-1) while the
        // row is being removed.
        holder.startTime.setOnClickListener { listener.pickStartTime(holder.adapterPosition) }
        holder.endTime.setOnClickListener { listener.pickEndTime(holder.adapterPosition) }
        holder.operation.setOnClickListener { listener.toggleRelayOperation(holder.adapterPosition) }
        holder.enabled.setOnClickListener { listener.toggleEnabled(holder.adapterPosition) }
    }
}
