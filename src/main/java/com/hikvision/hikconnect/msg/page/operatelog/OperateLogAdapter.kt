/*
 * Binds operation-log records into a list with two row kinds: date header rows and record rows,
 * chosen per item by its isDateTitleType flag. createItemView inflates the layout for the row type
 * and keeps the parent's context, which bindItem needs to read string resources. Record rows fill
 * the company, time, device name and operation type from the item. Header rows show only the text
 * that OperateLogPresenter.insertDateTitles puts in the header items it builds.
 */
package com.hikvision.hikconnect.msg.page.operatelog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.api.model.OperateRecordType
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager

import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.LayoutResIds
import unnamed.MsgIds
import unnamed.StringResIds

class OperateLogAdapter : BaseRecycleViewAdapter<SaasOperateRecordResp>() {

    /**
     * Set in createItemView and null until the first row view is created; while it is null,
     * bindItem leaves a record row's device-name and type texts as they were.
     */
    var context: Context? = null

    /**
     * Type 1 rows get only the date header text; every other type is bound as a record.
     */
    override fun bindItem(holder: BaseRecycleViewAdapter.ViewHolder, position: Int, viewType: Int) {
        if (viewType == 1) {
            holder.itemView.findViewById<TextView>(MsgIds.tv_item_operate_log_date_title).text = items.get(position).dateTitleContent
        } else {
            holder.itemView.findViewById<TextView>(MsgIds.tv_item_operate_log_company_name).text = items.get(position).companyName
            val dateTime = items.get(position).operationTime
            holder.itemView.findViewById<TextView>(MsgIds.tv_item_operate_log_time).text =
                    try {
                        // Formats the operation time as 24-hour hours and minutes in the default
                        // locale; if formatting throws, the time text is left empty and the bind
                        // carries on.
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(dateTime)
                    } catch (ignore: Throwable) {
                        ""
                    }
            context?.run {
                val deviceSerial = items.get(position).deviceSerial
                // An empty serial clears the device name text for this bind.
                if (deviceSerial.isNotEmpty()) {
                    // Shows the locally known device's name after the label when it has one,
                    // otherwise the raw serial.
                    val deviceInfo = DeviceManager.getDevice<DeviceInfoExt>(deviceSerial).local()
                    holder.itemView.findViewById<TextView>(MsgIds.tv_item_operate_device_name).text =
                            getString(StringResIds.serverLog_device) +
                                    (deviceInfo?.deviceInfoEx?.deviceName ?: deviceSerial)
                } else {
                    holder.itemView.findViewById<TextView>(MsgIds.tv_item_operate_device_name).text = ""
                }
                // The type text is the label string followed by the description
                // OperateRecordType.getLogDesc returns for the record's operationType.
                holder.itemView.findViewById<TextView>(MsgIds.tv_item_operate_type).text =
                        getString(StringResIds.serverLog_type) +
                                OperateRecordType.getLogDesc(this, items.get(position).operationType)
            }
        }
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        context = parent.context
        return if (viewType == 1) {
            LayoutInflater.from(parent.context).inflate(LayoutResIds.item_operate_log_date_title, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(LayoutResIds.item_operate_log, parent, false)
        }
    }

    /**
     * Returns 1 for header items and 2 for records; createItemView and bindItem test for the value
     * 1, so the two must stay in step.
     */
    override fun getItemViewType(position: Int): Int = if (items.get(position).isDateTitleType) 1 else 2
}
