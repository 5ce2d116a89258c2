package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay.TimePlanActivity

/** Click handlers of the alarm-host pages, by number. */
class ActionClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // The relay time plans' save button: hands the edited plans back under time_plan_key.
            15 -> {
                val activity = owner as TimePlanActivity
                activity.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("time_plan_key", activity.timeTemplates))
                activity.finish()
            }
        }
    }
}
