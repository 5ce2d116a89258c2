/*
 * Opens the light brightness page from the alarm light page's brightness row, passing on the
 * device id that the light page holds.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.devicesetting.light.LightBrightSettingActivity
import com.hikvision.hikconnect.devicesetting.light.LightSettingActivity

/** 11: the alarm light page's brightness row opens the brightness page. */
class BrightSettingClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // Only id 11 acts, and then owner must be a LightSettingActivity or the cast throws.
            11 -> (owner as LightSettingActivity).let {
                it.startActivity(Intent(it, LightBrightSettingActivity::class.java)
                    .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", it.deviceId))
            }
        }
    }
}
