package unnamed

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.guide.GuideActivity
import com.hikvision.hikconnect.liveplay.main.component.title.page.TitlePortraitFragment
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity

/**
 * The app's "agree" click handlers, chosen by number.
 */
class AgreeClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // 11: the router's WAN error page: back asks first.
            11 -> (owner as Activity).onBackPressed()
            // The gateway box channel rename page's back button.
            9 -> (owner as android.app.Activity).finish()
            // 7: the passenger flow groups' back.
            7 -> (owner as android.app.Activity).finish()
            // The guide's consent: on to the main page when logged in, else to the login, with the guide's extras.
            10 -> (owner as GuideActivity).let {
                ARouter.getInstance().build(if (UserManager.instance.isLoggedIn()) "/main/home/tab" else "/account/login").with(it.intent.extras).navigation(it)
                it.finish()
            }
            // The old main live page's back button.
            15 -> (owner as TitlePortraitFragment).activity?.onBackPressed()
            // The image preview's back button.
            21 -> (owner as CommonImagePreviewActivity).finish()
        }
    }
}
