package unnamed

import com.hikvision.hikconnect.liveplay.main.component.recovery.page.MainRecoveryRecentLiveFragment
import com.hikvision.hikconnect.network.util.NetworkManager

/**
 * The app's posted tasks of this name, chosen by number.
 */
class DelayedFocusTask(private val owner: Any, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            // The network changed: read it again and tell the listeners.
            17 -> (owner as NetworkManager).refreshNetworkInfo()
            // The recent live view is back in one window: it plays.
            10 -> (owner as MainRecoveryRecentLiveFragment).getHostLivePlayFragment()?.startAllPlay()
        }
    }
}
