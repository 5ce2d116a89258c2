package unnamed

import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.main.component.ptz.page.MainPtzPortraitFragment

/**
 * The app's posted margin updates, chosen by number.
 */
class MarginRunnable(private val owner: Any, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            // The PTZ panel, once laid out: its background starts below the windows.
            8 -> (owner as MainPtzPortraitFragment).run {
                val background = view?.findViewById<View>(LivePlayIds.background_layout) ?: return
                val params = background.layoutParams as ViewGroup.MarginLayoutParams
                val height = getLivePlayFragment()?.getPlayContainer()?.height ?: 0
                if (params.topMargin != height) {
                    params.topMargin = height
                    getLivePlayFragment()?.updatePlayLayout()
                }
            }
        }
    }
}
