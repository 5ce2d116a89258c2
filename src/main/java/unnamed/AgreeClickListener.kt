package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.guide.GuideActivity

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
        }
    }
}
