package unnamed

import android.content.Intent
import com.hikvision.hikconnect.hikrouter.page.add.RouterGetWANErrorActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterProgressActivity
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationBaseDialog
import com.hikvision.hikconnect.liveplay.base.component.noisecancelling.page.NoiseCancellingLevelFragment

/**
 * The app's confirm and go-on buttons, chosen by number: 11 saves the motion area; 15 opens the
 * Wi-Fi settings; 14 goes back from a page; 28 sets the noise level picker's level
 * on its window and closes the picker;
 * 29 turns the call page to landscape and back.
 */
class GoSetWifiClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // 26: the router got no WAN connection: log in and look again.
            26 -> (owner as RouterGetWANErrorActivity).let {
                it.startActivity(Intent(it, RouterProgressActivity::class.java).putExtra("KEY_PWD", it.pwd))
                it.finish()
            }
            // 10: the installer page hides its contact details again.
            10 -> (owner as Activity).let {
                it.findViewById<View>(ConvergenceIdRes.contact_info_layout).visibility = View.GONE
                it.findViewById<View>(ConvergenceIdRes.open_contact_button).visibility = View.VISIBLE
            }
            // 6: an installer-service notice's close button.
            6 -> (owner as SaasOperationBaseDialog).dismissAllowingStateLoss()
            // 8: the auto-hosting page's switch turns over.
            8 -> (v as com.hikvision.hikconnect.sdk.widget.HikSwitchButton).let { it.setSwitchOn(!it.isSwitchOn()) }
            // 11: the motion area page's save button.
            11 -> (owner as com.hikvision.hikconnect.devicesetting.area.AreaDrawingActivity).saveDrawnArea()
            // 15: the LAN password reset's "go to Wi-Fi" button opens the phone's Wi-Fi settings.
            15 -> (owner as androidx.fragment.app.Fragment).startActivity(android.content.Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            // A page's back button: the page goes back as the system back would.
            14 -> (owner as Activity).onBackPressed()
            // The event push page's back button.
            13 -> (owner as Activity).finish()
            28 -> (owner as NoiseCancellingLevelFragment).let {
                (it.currentComponent as NoiseCancellingComponent?)?.changeNoiseCancellingLevel(it.currentLevel)
                it.dismiss()
            }
            // The call page's fullscreen button: the page turns to landscape, or back to portrait.
            29 -> ((owner as View).context as? Activity)?.let {
                it.requestedOrientation = if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }
}
