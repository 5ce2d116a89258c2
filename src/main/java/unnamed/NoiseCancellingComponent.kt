package unnamed

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel

/**
 * A window's noise cancelling: the level the window's player cancels noise at.
 */
open class NoiseCancellingComponent(livePlayView: LivePlayView) : LiveController(livePlayView) {

    var noiseCancellingLevel: NoiseCancellingLevel? = null
        private set

    /** Has the player cancel noise at [level]; the level is kept only when the player takes it. */
    fun changeNoiseCancellingLevel(level: NoiseCancellingLevel): Boolean {
        if (player?.setNoiseCancellingLevel(level.level) != true) {
            return false
        }
        noiseCancellingLevel = level
        notifyComponentListeners()
        return true
    }
}
