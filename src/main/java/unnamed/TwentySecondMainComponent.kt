package unnamed

import android.content.res.Configuration
import android.view.View
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * In landscape the page fills the screen: the system bars hide; in portrait they come back.
 */
class TwentySecondMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    override fun onConfigurationChanged(newConfig: Configuration) {
        fragment.activity?.window?.decorView?.systemUiVisibility =
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else {
                View.SYSTEM_UI_FLAG_VISIBLE
            }
    }
}
