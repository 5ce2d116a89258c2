package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.guide.GuideActivity
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity

/**
 * The app's "agree" click handlers, chosen by number.
 */
class AgreeClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The guide's consent: on to the main page, with the extras the guide was opened with.
            10 -> (owner as GuideActivity).let {
                ARouter.getInstance().build("/main/home/tab").with(it.intent.extras).navigation(it)
                it.finish()
            }
            // The image preview's back button.
            21 -> (owner as CommonImagePreviewActivity).finish()
        }
    }
}
