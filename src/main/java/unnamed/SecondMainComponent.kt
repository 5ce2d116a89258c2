/*
 * Shows the traffic page in R.id.traffic_container, choosing the landscape or portrait fragment
 * from an orientation. onAttach passes the fragment's current configuration and
 * onConfigurationChanged passes the new one, so both go through showTraffic.
 */
package unnamed

import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.mainlive.component.traffic.page.TrafficLandscapeFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.traffic.page.TrafficPortraitFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * The stream traffic of the selected window, over the windows; its landscape form in landscape.
 */
class SecondMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    override fun onAttach() = showTraffic(fragment.resources.configuration)

    override fun onConfigurationChanged(newConfig: Configuration) = showTraffic(newConfig)

    private fun showTraffic(configuration: Configuration) {
        // Any orientation other than landscape, including undefined or square, gets the portrait
        // form; each call builds a fresh fragment.
        show(if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) TrafficLandscapeFragment() else TrafficPortraitFragment(),
            R.id.traffic_container)
    }
}
