package unnamed

import com.hikvision.hikconnect.liveplay.LiveController

/** A component page listening to the controller it follows. */
interface ComponentListener {
    fun onComponentChanged(controller: LiveController)
}
