/*
 * Fills each row of the disk list from one HDD entry: the name, the capacity, a localized status
 * label and the free space. createItemView inflates a bare row, and bindItem then reads the entry
 * at truePosition from rvData and writes its four text views. Both sizes go through
 * formatGigabytes before they are put into their string templates.
 */
package com.hikvision.hikconnect.gateway.box.page.setting.storage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.gateway.box.http.bean.setting.AgencyStorageHDDBean
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import java.text.DecimalFormat
import unnamed.R

class AgencyStorageListAdapter : BaseRecycleViewAdapter<AgencyStorageHDDBean.HDD>() {

    override fun bindItem(holder: BaseRecycleViewAdapter.ViewHolder, truePosition: Int, viewType: Int) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tv_disk_name).text = rvData[truePosition].hddName
            // The capacity is shown in units of 1024 of the raw value. For example, a capacity of
            // 3072 becomes "3.0G" inside the capacity template.
            findViewById<TextView>(R.id.tv_disk_capacity).text = context.getString(R.string.agency_hdd_capacity, formatGigabytes(rvData[truePosition].capacity.toFloat()))
            findViewById<TextView>(R.id.tv_disk_status).text = run {
                // The status strings are matched exactly and are case-sensitive. "unformatted" and
                // "unRecordHostFormatted" share one label, and any status not listed here falls
                // back to the same error text as "error".
                when(rvData[truePosition].status){
                    "ok" -> context.getString(R.string.normal)
                    "error" -> context.getString(R.string.agency_hdd_error)
                    "syncError" -> context.getString(R.string.agency_hdd_syncError)
                    "notexist" -> context.getString(R.string.agency_hdd_notexist)
                    "offline" -> context.getString(R.string.agency_hdd_offline)
                    "reparing" -> context.getString(R.string.agency_hdd_reparing)
                    "formating" -> context.getString(R.string.storage_fomatting_dot)
                    "synching" -> context.getString(R.string.agency_hdd_synching)
                    "unformatted" -> context.getString(R.string.agency_hdd_unformatted)
                    "unRecordHostFormatted" -> context.getString(R.string.agency_hdd_unformatted)
                    "idle" -> context.getString(R.string.agency_hdd_idle)
                    "unloaded" -> context.getString(R.string.agency_hdd_unloaded)
                    "smartFailed" -> context.getString(R.string.agency_hdd_smartFailedsmart)
                    "mismatch" -> context.getString(R.string.agency_hdd_mismatch)
                    "maintaining" -> context.getString(R.string.agency_hdd_maintaining)
                    else -> context.getString(R.string.agency_hdd_error)//异常
                }
            }
            findViewById<TextView>(R.id.tv_disk_freeSpace).text = context.getString(R.string.agency_hdd_freeSpace, formatGigabytes(rvData[truePosition].freeSpace.toFloat()))
        }
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        return  LayoutInflater.from(parent.context).inflate(R.layout.item_storage_disk_status, parent, false)
    }
    // Divides the size by 1024 and formats it with one decimal and a "G" suffix.
    fun formatGigabytes(gigabytes: Float): String {
        val numFormat = DecimalFormat("0.0")
        // DecimalFormat uses the default locale and half-even rounding. For example, 1536 gives
        // 1.5 and so "1.5G", and in a locale with a decimal comma it gives "1,5G".
        return numFormat.format(gigabytes/1024) +"G"
    }


}
