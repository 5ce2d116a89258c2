package unnamed

import com.hikvision.hikconnect.library.view.loopview.LoopView
import com.hikvision.hikconnect.liveplay.base.component.noisecancelling.page.NoiseCancellingLevelFragment
import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel

/**
 * The app's item choices of picker wheels, chosen by number: 7 makes the chosen text the noise
 * level picker's current level.
 */
class WheelItemListener(private val items: List<String>, private val owner: Any, private val id: Int) :
    LoopView.OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        when (id) {
            7 -> (owner as NoiseCancellingLevelFragment).currentLevel =
                NoiseCancellingLevel.values().first { it.text == items[index] }
        }
    }
}
