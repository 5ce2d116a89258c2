package unnamed

import com.hikvision.hikconnect.sdk.main.MyActivityLifecycleCallbacks

/**
 * Whether one of the app's screens is on view.
 */
class ForegroundState private constructor() {

    fun isForeground(): Boolean = MyActivityLifecycleCallbacks.startedActivityCount > 0

    companion object {
        @JvmField
        val instance = ForegroundState()
    }
}
