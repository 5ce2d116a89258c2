package unnamed

import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Keeps the page's windows as the recent live view, for the next page opened without cameras.
 */
class EighteenthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    override fun onRefresh() {
        if (fragment.states.isNotEmpty()) {
            MainLivePlayFragment.recentLive.clear()
            MainLivePlayFragment.recentLive.addAll(fragment.states.mapNotNull { it.pair })
        }
    }
}
