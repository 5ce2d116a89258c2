package unnamed

import com.hikvision.hikconnect.liveplay.ComponentButtonProvider

/**
 * A live-page component with buttons in the page's operation row.
 */
interface ButtonComponent {

    /** Null when the component has no buttons. */
    fun getButtonProvider(): ComponentButtonProvider?
}
