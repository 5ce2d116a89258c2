package unnamed

import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.ModifyAgencyChannelNameActivity

/** The app's clear and close buttons, chosen by number: 28 empties the channel name field; 11 and 15 close a notice and the installer page; 20 resets a password on the LAN. */
class ResetClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // 11: an installer-service notice's close button.
            11 -> (owner as com.hikvision.hikconnect.convergence.operation.ui.SaasOperationBaseDialog).dismissAllowingStateLoss()
            // 15: the installer page's back button.
            15 -> (owner as android.app.Activity).finish()
            // 20: the LAN password reset's button sets the password typed.
            20 -> (owner as com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordHomeFragment).resetPassword()
            28 -> (owner as ModifyAgencyChannelNameActivity).findViewById<EditText>(R.id.et_camera_name).setText("")
        }
    }
}
