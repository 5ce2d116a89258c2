package com.hikvision.hikconnect.liveplay.base.component.recovery.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import unnamed.R

/**
 * Offers to open again the windows of the last live view; the window mode follows their number.
 */
open class RecoveryRecentLiveFragment : ComponentFragment() {

    /** The windows of the last live view. */
    val recentLiveList = ArrayList<LivePlayState>()

    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }

    fun getHostLivePlayFragment(): LivePlayFragment? = getLivePlayFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.recover_button)?.setOnClickListener { recover() }
    }

    /** Opens the recent windows again. */
    fun recover() {
        getHostLivePlayFragment()?.setInitialData(recentLiveList)
        updateWindowMode()
        close()
    }

    open fun updateWindowMode() {
    }
}
