/*
 * Adds a previous-window button that moves the selection one window back.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Previous window: selects the window before the selected one.
 */
class SixteenthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_previous
    override val buttonId = R.id.livemain_previous_button

    /**
     * Position 0, or -1 when nothing is selected, disables it, so a click here never passes a
     * negative index.
     */
    override fun isButtonEnabled() = fragment.selectedPosition > 0

    override fun onButtonClick() = fragment.selectWindow(fragment.selectedPosition - 1)
}
