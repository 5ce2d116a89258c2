/*
 * Shows one check box row for each (device, policy) pair of the shared devices. Ticking a box
 * writes 1 or 0 into that policy's isSelected, which changes the shared objects themselves. It
 * then calls the callback, which has the editor update its select-all button.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedDevicesInfo

/**
 * One row per policy of each shared device, ticked when selected; ticking one changes the policy
 * in place and tells the callback.
 */
class DevicePolicyAdapter(
    private val context: Context,
    private val shared: SharedDevicesInfo?,
    private val callback: DevicePolicyCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is rebuilt on every read, so the count and each bind see the current state. A
     * device with policies p1 and p2 gives the rows (d, p1) and (d, p2). A null shared gives no
     * rows.
     */
    private val rows: List<Pair<DevicesEntity, ExpPolicyEntity>>
        get() = shared?.devices.orEmpty().flatMap { device -> device.expPolicy.map { device to it } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(ConvergenceLayoutRes.item_device_policy, parent, false)) {}

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (device, policy) = rows[position]
        (holder.itemView as CheckBox).apply {
            // The old listener must be removed before isChecked is set. Otherwise a recycled view
            // would report the rebind as a user change and alter another row's policy.
            setOnCheckedChangeListener(null)
            // The label is the device name, or its serial when the name is null, followed by the
            // policy type.
            text = "${device.deviceName ?: device.deviceSerial}: ${policy.type}"
            isChecked = policy.isSelected == 1
            setOnCheckedChangeListener { _, checked ->
                policy.isSelected = if (checked) 1 else 0
                callback.onPolicyChanged()
            }
        }
    }
}
