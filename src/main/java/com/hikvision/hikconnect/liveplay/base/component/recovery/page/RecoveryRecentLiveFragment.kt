package com.hikvision.hikconnect.liveplay.base.component.recovery.page

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment

/**
 * Offers to open again the windows of the last live view; the window mode follows their number.
 */
open class RecoveryRecentLiveFragment : ComponentFragment() {

    /** The windows of the last live view. */
    val recentLiveList = ArrayList<LivePlayState>()

    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }

    fun getHostLivePlayFragment(): LivePlayFragment? = getLivePlayFragment()

    /** Opens the recent windows again. */
    fun recover() {
        getHostLivePlayFragment()?.setInitialData(recentLiveList)
        updateWindowMode()
        close()
    }

    open fun updateWindowMode() {
    }
}
