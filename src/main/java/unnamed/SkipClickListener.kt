package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.guide.GuideActivity

/**
 * The app's "skip" click handlers, chosen by number.
 */
class SkipClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The guide skipped: on to the main page, with the extras the guide was opened with.
            26 -> (owner as GuideActivity).let {
                ARouter.getInstance().build("/main/home/tab").with(it.intent.extras).navigation(it)
                it.finish()
            }
            // The home page's playback button (card mode).
            6 -> (owner as HomeChannelListFragment).let { it.openPlaybackList(it) }
        }
    }
}
