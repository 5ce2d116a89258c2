package unnamed

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.devicesetting.area.AreaDrawingActivity
import com.hikvision.hikconnect.devicesetting.light.LightSettingActivity

/** 28: the alarm light page's link area row opens the area drawing of the light's camera. */
class LinkAreaClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            28 -> (owner as LightSettingActivity).let {
                it.startActivity(Intent(it, AreaDrawingActivity::class.java)
                    .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", it.deviceId)
                    .putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1))
            }
        }
    }
}
