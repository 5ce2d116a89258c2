package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.login.DeviceVerifyCodeActivity
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx

/** Click handlers that act on an alarm, by number. */
class AlarmClickListener(private val fragment: Fragment, private val alarm: AlarmLogInfoEx, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // The password dialog's "forgot": the device's verification code (its default key) is
            // asked and comes back as encryptKey (request 35).
            23 -> fragment.startActivityForResult(
                Intent(fragment.requireContext(), DeviceVerifyCodeActivity::class.java)
                    .putExtra(DeviceVerifyCodeActivity.EXTRA_DEVICE_ID, alarm.deviceSerial), 35
            )
        }
    }
}
