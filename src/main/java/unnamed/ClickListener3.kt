package unnamed

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.liveplay.base.component.intercom.page.IntercomFragment

/**
 * The app's click handlers, chosen by number: 23 closes the intercom panel; 0 skips the
 * add-device-to-site guide.
 */
class ClickListener3(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            23 -> (owner as IntercomFragment).close()
            // 0: the add-device-to-site guide's skip goes to the main page.
            0 -> ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMain(owner as Activity, true)
        }
    }
}
