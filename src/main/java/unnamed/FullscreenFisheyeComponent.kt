package unnamed

import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayFragment
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenPageComponent

/**
 * Fisheye on the fullscreen page: each click turns the window to the next fisheye mode
 * (-1 is the plain picture).
 */
class FullscreenFisheyeComponent(fragment: FullscreenLivePlayFragment) : FullscreenPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_fisheye
    override val placeholderId = R.id.fullscreen_fisheye_button

    override fun onButtonClick() {
        val player = player() ?: return
        player.changeFishEyeMode(MODES[(MODES.indexOf(player.fishEyeMode) + 1) % MODES.size])
    }

    companion object {
        private val MODES = intArrayOf(-1, 0, 1, 2, 4, 5)
    }
}
