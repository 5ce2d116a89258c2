package unnamed

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.AddDeviceToSiteGuideActivity
import com.hikvision.hikconnect.convergence.page.add.AutoHostingDeviceFragment
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService

/**
 * The app's next buttons, chosen by number: 6 takes the add-device-to-site guide on: first to the
 * device's auto-hosting permissions, then (once they are handled) to the main page.
 */
class ClickListener4(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            6 -> (owner as AddDeviceToSiteGuideActivity).let { guide ->
                val shown = guide.supportFragmentManager.findFragmentById(ConvergenceIdRes.auto_hosting_container) as AutoHostingDeviceFragment?
                if (shown == null) {
                    val fragment = AutoHostingDeviceFragment()
                    fragment.arguments = Bundle().apply { putString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", guide.deviceInfo.deviceSerial) }
                    guide.supportFragmentManager.beginTransaction().add(ConvergenceIdRes.auto_hosting_container, fragment).commitNow()
                } else {
                    shown.checkPermissions { ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMain(guide, true) }
                }
            }
        }
    }
}
