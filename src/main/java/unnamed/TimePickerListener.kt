package unnamed

import android.app.TimePickerDialog
import android.view.View
import android.widget.TimePicker
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity

/** The push time screen's time picker: the picked time goes to the start or end field view. */
class TimePickerListener(private val view: View, private val owner: PushTimeSettingActivity) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        owner.onTimePicked(view, String.format("%02d:%02d", hourOfDay, minute))
    }
}
