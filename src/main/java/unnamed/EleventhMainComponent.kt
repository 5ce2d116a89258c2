package unnamed

import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.main.component.recovery.page.MainRecoveryRecentLiveFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Recover recent live: a page opened without cameras offers the windows of the last live view.
 */
class EleventhMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    override fun onRefresh() {
        if (fragment.states.isNotEmpty() || MainLivePlayFragment.recentLive.isEmpty()) {
            close()
            return
        }
        val recovery = MainRecoveryRecentLiveFragment()
        recovery.recentLiveList.addAll(MainLivePlayFragment.recentLive.map { LivePlayState(it) })
        showPanel(recovery)
    }
}
