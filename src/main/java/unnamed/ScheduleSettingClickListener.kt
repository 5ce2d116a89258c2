package unnamed

import android.view.View
import com.hikvision.hikconnect.devicesetting.light.LightSettingActivity

/**
 * 16: the alarm light page's schedule row. No schedule page stands in the app, so the row says it
 * cannot be set here.
 */
class ScheduleSettingClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            16 -> (owner as LightSettingActivity).showToast(R.string.light_schedule_unavailable)
        }
    }
}
