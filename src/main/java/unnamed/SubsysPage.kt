package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem

/**
 * The areas page of the panel's home: one row per area with its name and arming state (and its
 * alarm); in check mode each row has a box that ticks the area for the next operation.
 */
class SubsysPage(private val context: Context) {

    interface Listener {
        fun onSubsysArm(subStatus: SubsysStatus)
        fun onSubsysRename(name: String, sys: SubsysConfigItem)
        fun onSubsysClick(subsysId: Int)
        fun onSubsysDisarm(subStatus: SubsysStatus)
        fun onSubsysSwitch(subsysId: Int, checked: Boolean)
        fun onSubsysSetting(subsysId: Int)
        fun onSubsysClearAlarm(subStatus: SubsysStatus)
    }

    /** Fills the page with the areas; checked are the ticked area ids. */
    fun bind(page: LinearLayout, list: List<SubsysStatus>, listener: Listener?, checkMode: Boolean, checked: MutableSet<Int>) {
        page.removeAllViews()
        for (area in list) {
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            if (checkMode) {
                row.addView(CheckBox(context).apply {
                    id = R.id.cb_subsys_check
                    isChecked = area.id in checked
                    setOnClickListener {
                        if (isChecked) checked.add(area.id) else checked.remove(area.id)
                        listener?.onSubsysSwitch(area.id, isChecked)
                    }
                })
            }
            row.addView(TextView(context).apply {
                id = R.id.tv_subsys_status
                text = statusText(area)
            })
            row.setOnClickListener { listener?.onSubsysClick(area.id) }
            page.addView(row)
        }
    }

    private fun statusText(area: SubsysStatus): String {
        val name = area.name?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.subsystem_name_format, area.id)
        val arming = context.getString(when (area.arming) {
            "away" -> R.string.ax2_arming_away_alarmhost
            "stay" -> R.string.ax2_arming_stay_alarmhost
            else -> R.string.ax2_arming_disarm_alarmhost
        })
        val text = context.getString(R.string.ax2_subsys_status_alarmhost, name, arming)
        return if (area.alarm == true) text + context.getString(R.string.ax2_subsys_alarm_alarmhost) else text
    }
}
