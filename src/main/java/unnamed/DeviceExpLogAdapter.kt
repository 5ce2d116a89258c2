/*
 * Binds each UIDeviceExpLogInfo record to a row with two texts: the exception type, and a line
 * with serial, event time and handled state.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.msg.model.UIDeviceExpLogInfo
import com.hikvision.hikconnect.msg.page.deviceexp.ExceptionEventType
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter

/**
 * The rows of the device exception list: the exception type, then device, time and whether it
 * was dealt with.
 */
class DeviceExpLogAdapter(private val context: Context) : BaseRecycleViewAdapter<UIDeviceExpLogInfo>() {

    /**
     * Copies records into a new list, so later changes to the caller's list do not reach the
     * adapter.
     */
    fun replaceData(records: List<UIDeviceExpLogInfo>) = setItems(ArrayList(records))

    override fun createItemView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(context).inflate(R.layout.item_device_exception_log, parent, false)

    override fun bindItem(holder: ViewHolder, position: Int, viewType: Int) {
        val record = items[position]
        // A result of 0 means the type has no string of its own; such rows show kOSCVGEventType_1.
        val typeRes = ExceptionEventType.findResId(record.eventType)
        holder.itemView.findViewById<TextView>(R.id.tv_device_exception_type).text =
            context.getString(if (typeRes != 0) typeRes else R.string.kOSCVGEventType_1)
        // Only actionStatus 1 counts as dealt; any other value reads as not dealt.
        val state = context.getString(if (record.actionStatus == 1) R.string.msg_exception_dealt else R.string.msg_exception_not_dealt)
        // The fields are joined by single spaces; a null serial or time prints as "null".
        holder.itemView.findViewById<TextView>(R.id.tv_device_exception_info).text =
            "${record.deviceSerial} ${record.eventTime} $state"
    }
}
