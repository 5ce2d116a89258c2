/*
 * Adds a next-window button that moves the selection one window forward.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Next window: selects the window after the selected one.
 */
class SeventeenthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_next
    override val buttonId = R.id.livemain_next_button

    /**
     * With 4 windows, positions 0 to 2 enable it; 3 (the last) or -1 (none selected) disable it.
     */
    override fun isButtonEnabled() = fragment.selectedPosition in 0 until fragment.states.size - 1

    override fun onButtonClick() = fragment.selectWindow(fragment.selectedPosition + 1)
}
