package unnamed

import android.content.Intent
import com.hikvision.hikconnect.hikrouter.page.add.RouterGetWANErrorActivity
import com.hikvision.hikconnect.hikrouter.page.netconfig.RouterNetConfigActivity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationBaseDialog
import com.hikvision.hikconnect.guide.GuideActivity

/**
 * The app's "skip" click handlers, chosen by number.
 */
class SkipClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // 27: the router got no WAN connection: set its network up by hand.
            27 -> (owner as RouterGetWANErrorActivity).let {
                it.startActivity(Intent(it, RouterNetConfigActivity::class.java).putExtra("KEY_PWD", it.pwd))
                it.finish()
            }
            // 14: the installer page shows its contact details.
            14 -> (owner as android.app.Activity).let {
                it.findViewById<View>(ConvergenceIdRes.contact_info_layout).visibility = View.VISIBLE
                it.findViewById<View>(ConvergenceIdRes.open_contact_button).visibility = View.GONE
            }
            // 11: an installer-service notice's right button opens its URL.
            11 -> (owner as SaasOperationBaseDialog).let { it.openButtonUrl(it.operation.extra.btnInfo.btnRightUrl) }
            // The gateway box channel rename page's save button.
            25 -> (owner as com.hikvision.hikconnect.gateway.box.page.setting.channellist.ModifyAgencyChannelNameActivity).saveChannelName()
            // The guide skipped: on to the main page when logged in, else to the login, with the guide's extras.
            26 -> (owner as GuideActivity).let {
                ARouter.getInstance().build(if (UserManager.instance.isLoggedIn()) "/main/home/tab" else "/account/login").with(it.intent.extras).navigation(it)
                it.finish()
            }
            // The home page's playback button (card mode).
            6 -> (owner as HomeChannelListFragment).let { it.openPlaybackList(it) }
        }
    }
}
