package unnamed

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay.TimePlanActivity
import com.hikvision.hikconnect.alarmhost.utils.StringUtils

/** The time picker of a relay time plan: writes the picked time as the selected plan's start or end. */
class TimePlanTimeSetListener(private val isStartTime: Boolean, private val activity: TimePlanActivity) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val template = activity.timeTemplates[activity.selectedPosition]
        val time = StringUtils.formatTime(hourOfDay, minute)
        if (isStartTime) template.startTime = time else template.endTime = time
        activity.adapter?.notifyDataSetChanged()
    }
}
