package unnamed

import com.hikvision.hikconnect.network.util.NetworkManager

/**
 * The app's posted tasks of this name, chosen by number.
 */
class DetailErrorTask(private val owner: Any, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            // The network changed: read it again and tell the listeners.
            19 -> (owner as NetworkManager).refreshNetworkInfo()
        }
    }
}
