package unnamed

import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.main.component.title.page.TitlePortraitFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.title.page.TitleLandscapeFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * The title above the windows: the portrait title (camera name, edit, more) or, in landscape,
 * the landscape title.
 */
class FirstMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    override fun onAttach() = showTitle(fragment.resources.configuration)

    override fun onConfigurationChanged(newConfig: Configuration) = showTitle(newConfig)

    private fun showTitle(configuration: Configuration) {
        show(if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) TitleLandscapeFragment() else TitlePortraitFragment(),
            R.id.title_layout)
    }
}
