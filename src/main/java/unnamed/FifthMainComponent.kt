/*
 * Toggles sound on the selected window's player, and the button's selected look follows that
 * player's isSoundOpen flag.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Sound: opens or closes the selected window's sound.
 */
class FifthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_sound
    override val buttonId = R.id.livemain_sound_button

    /**
     * This is false when no window is selected, because null never equals true.
     */
    override fun isButtonSelected() = player()?.isSoundOpen == true

    override fun onButtonClick() {
        val player = player() ?: return
        if (player.isSoundOpen) player.closeSound() else player.openSound()
    }
}
