/*
 * Keeps the live page's operation row in step with the screen orientation, both when the component
 * attaches and on every later configuration change.
 */
package unnamed

import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.main.widget.LivePlayOperationLayout
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * The operation row spaces its buttons for the orientation.
 */
class NineteenthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    /**
     * Applies the current orientation once at attach time, so the row is right before any
     * configuration change arrives.
     */
    override fun onAttach() = onConfigurationChanged(fragment.resources.configuration)

    override fun onConfigurationChanged(newConfig: Configuration) {
        (fragment.getButtonLayout() as LivePlayOperationLayout).setOrientation(newConfig.orientation)
        fragment.getButtonLayout().requestLayout()
    }
}
