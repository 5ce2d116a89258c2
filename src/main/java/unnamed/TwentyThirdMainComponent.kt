package unnamed

import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * The panels under the windows are portrait pages: turning to landscape closes them.
 */
class TwentyThirdMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) return
        fragment.componentManager?.components?.forEach {
            if (it is MainPageComponent && it.isPanelOpen()) it.close()
        }
    }
}
