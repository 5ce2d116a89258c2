/*
 * Binds passenger flow alarm entries to list rows, showing current count, threshold, group and
 * site as given and converting the occurrence time from a UTC timestamp to device-local text.
 */
package com.hikvision.hikconnect.flow.control.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasPassengerFlowListResp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import unnamed.R

class PassengerFlowAdapter : BaseRecycleViewAdapter<SaasPassengerFlowListResp.AlarmList>() {

    override fun createItemView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_passenger_flow, parent, false)

    /**
     * Views are found by id on each bind, and the item fields are assigned as they are.
     */
    override fun bindItem(holder: ViewHolder, position: Int, viewType: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_passenger_flow_count_current).text =
            items[position].currentNum
        holder.itemView.findViewById<TextView>(R.id.tv_passenger_flow_count_hold).text =
            items[position].threshold
        holder.itemView.findViewById<TextView>(R.id.tv_passenger_flow_group).text =
            items[position].groupName
        holder.itemView.findViewById<TextView>(R.id.tv_passenger_flow_site).text =
            items[position].siteName

        holder.itemView.findViewById<TextView>(R.id.tv_passenger_flow_time).text =
            dateConvert(items[position].occurTime)
    }

    /**
     * Parses the timestamp as UTC and reformats it in the default time zone. For example, 08:00:00
     * UTC shows as 16:00:00 on a device set to UTC+8.
     */
    private fun dateConvert(time: String?): String {
        // 'T' and 'Z' are literals, so the string must end in a literal Z. Any other offset form
        // fails to parse.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var formatDate = ""
        val temp: Date?
        try {
            temp = sdf.parse(time)
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            format.timeZone = TimeZone.getDefault()
            // Only reached when parsing succeeded. On a ParseException formatDate stays empty and
            // the time cell is blank.
            formatDate = format.format(temp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formatDate
    }

}
