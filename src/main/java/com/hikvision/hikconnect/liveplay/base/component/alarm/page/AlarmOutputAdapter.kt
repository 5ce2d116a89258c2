/*
 * RecyclerView adapter that draws one row per alarm output, with a name, an on/off switch image
 * and a divider. The row name is the output's own name, or a default label with a two-digit
 * number. Tapping the switch sends the output number and the opposite of its current state to the
 * listener, which decides whether and when the state changes. updateData keeps the caller's list
 * itself, so callers can mutate items and then call notifyDataSetChanged.
 */
package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceAlarmOutputInfo
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.StringIds
import java.lang.StringBuffer

open class AlarmOutputAdapter(var context: Context) :
    RecyclerView.Adapter<AlarmOutputAdapter.ViewHolder>() {
    /**
     * Replaced, not copied, by updateData.
     */
    var alarmOutputInfos: List<DeviceAlarmOutputInfo> = ArrayList()

    /**
     * Null means taps are ignored.
     */
    var listener: OnSwitchClickListener? = null

    interface OnSwitchClickListener {
        fun onAlarmOutputSwitch(id: Int, isOpen: Boolean)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(LayoutIds.alarm_output_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val deviceAlarmOutputInfo: DeviceAlarmOutputInfo = alarmOutputInfos[position]
        // Null or empty names fall back to the label plus a one-based, zero-padded number:
        // alarmNumber 0 gives "… 01", alarmNumber 9 gives "… 10", and alarmNumber 11 gives "… 12".
        val sb = StringBuffer()

        val name = deviceAlarmOutputInfo.name
        if (name != null && "" != name) {
            sb.append(name)
        } else {
            sb.append(context.getString(StringIds.action_aclarm_output))
            sb.append(" ")
            if (deviceAlarmOutputInfo.alarmNumber + 1 < 10) {
                sb.append("0" + (deviceAlarmOutputInfo.alarmNumber + 1))
            } else {
                sb.append(deviceAlarmOutputInfo.alarmNumber + 1)
            }
        }

        viewHolder.alarmOutputNameTv.text = sb.toString()
        // The image only reflects isOpen; it changes only when the list owner updates the item and
        // notifies.
        if (deviceAlarmOutputInfo.isOpen) {
            viewHolder.alarmOutputSwitchIv.setImageResource(DrawableIds.switch_on_btn)
        } else {
            viewHolder.alarmOutputSwitchIv.setImageResource(DrawableIds.switch_off_btn)
        }
        // The last row hides its divider. INVISIBLE keeps its space so every row has the same
        // height.
        if (position == alarmOutputInfos.size - 1) {
            viewHolder.line.visibility = View.INVISIBLE
        } else {
            viewHolder.line.visibility = View.VISIBLE
        }

        // The item is captured at bind time, but isOpen is read when the tap happens: the tap asks
        // for the other state.
        viewHolder.alarmOutputSwitchIv.setOnClickListener {
            listener?.onAlarmOutputSwitch(
                deviceAlarmOutputInfo.alarmNumber,
                !deviceAlarmOutputInfo.isOpen
            )
        }
    }

    override fun getItemCount(): Int {
        return alarmOutputInfos.size
    }

    /**
     * Stores the given list reference and redraws every row.
     */
    fun updateData(list: List<DeviceAlarmOutputInfo>) {
        this.alarmOutputInfos = list
        notifyDataSetChanged()
    }

    /**
     * Views are bound by ButterKnife in the constructor; touching a field before that throws
     * because they are lateinit.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {

        @BindView(LivePlayIds.alarm_output_textview)
        lateinit var alarmOutputNameTv: TextView

        @BindView(LivePlayIds.alarm_output_switch)
        lateinit var alarmOutputSwitchIv: ImageView

        @BindView(LivePlayIds.alarm_output_list_group_divider)
        lateinit var line: TextView

        constructor(itemView: View) : super(itemView) {
            ButterKnife.bind(this, itemView)
        }
    }
}
