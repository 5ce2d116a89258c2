/*
 * Adds the window mode button, which is always enabled and shown selected while the page is in
 * multi-window mode. A click checks the orientation at that moment: landscape shows the picker in
 * the play container page, and any other orientation opens it as a panel.
 */
package unnamed

import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.main.component.windowmode.page.WindowModeLandscapeFragment
import com.hikvision.hikconnect.liveplay.main.component.windowmode.page.WindowModePortraitFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Window mode: the picker of 1, 4, 9, 12 or 16 windows, in the panel (portrait) or over the
 * windows (landscape).
 */
class SixthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_window_mode
    override val buttonId = R.id.livemain_window_mode_button

    override fun isButtonEnabled() = true

    /**
     * The selected state follows isMultiWindow, so a single-window layout shows the button
     * unselected.
     */
    override fun isButtonSelected() = fragment.isMultiWindow

    override fun onButtonClick() {
        if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            show(WindowModeLandscapeFragment(), R.id.play_container_page)
        } else {
            showPanel(WindowModePortraitFragment())
        }
    }
}
