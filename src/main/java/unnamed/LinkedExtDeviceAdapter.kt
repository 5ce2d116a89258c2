/*
 * Adapts an area's linked external devices for a RecyclerView, showing each one's name, type text
 * and linked subsystem names. When editable is set, each row shows its check box and a row tap
 * reports the row's position to itemClickListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo

/** An area's linked external devices: name, kind, linked areas; in the edit a check box each. */
class LinkedExtDeviceAdapter(private val list: List<LinkExtDeviceInfo>) : RecyclerView.Adapter<LinkedExtDeviceAdapter.Holder>() {

    /**
     * The caller must refresh the adapter after changing this, since only binding reads it.
     */
    var editable = false
    /**
     * Receives the row's position. The adapter does not change item.isChecked itself, so the
     * listener must update the list and refresh.
     */
    var itemClickListener: ((Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(AxiomLayouts.item_linked_ext_device_axiom2_component, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val view = holder.itemView
        view.findViewById<TextView>(AxiomViewIds.tv_name).text = item.deviceInfo?.name
        // The type text comes from LinkExtDevTypeEnum's entry for the device's ext type, not from
        // the item itself.
        view.findViewById<TextView>(AxiomViewIds.tv_type).text = com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum.fromExtDevType(item.type).type
        view.findViewById<TextView>(AxiomViewIds.tv_seq).text = item.subSysName
        val check = view.findViewById<CheckBox>(AxiomViewIds.cb_check)
        check.visibility = if (editable) View.VISIBLE else View.GONE
        // The check state is set even when the box is hidden, so a switch to edit mode shows each
        // item's stored isChecked.
        check.isChecked = item.isChecked
        // The position is read when the tap happens rather than when the row was bound, so a row
        // that moved reports where it is now.
        view.setOnClickListener { if (editable) itemClickListener?.invoke(holder.adapterPosition) }
    }
}
