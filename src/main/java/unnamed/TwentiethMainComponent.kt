package unnamed

import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Until the user picks a window mode, the mode is the smallest that shows every window.
 */
class TwentiethMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    override fun onRefresh() {
        if (!fragment.windowModeChanged) {
            val count = fragment.states.size
            fragment.setWindowMode(WindowMode.values().firstOrNull { it.windowCount >= count } ?: WindowMode.SIXTEEN)
        }
    }
}
