package unnamed

import com.hikvision.hikconnect.liveplay.PlayController
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment

/**
 * The control of the small floating window: its tiles play while it is shown and stop when it
 * goes.
 */
class FloatingControlComponent(fragment: LivePlayFragment) : PlayController(fragment) {

    override fun onStart() = livePage.startAllPlay()

    override fun onStop() = livePage.stopAllPlay()
}
