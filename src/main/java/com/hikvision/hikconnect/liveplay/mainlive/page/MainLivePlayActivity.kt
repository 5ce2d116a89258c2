package com.hikvision.hikconnect.liveplay.mainlive.page

import android.os.Bundle
import com.hikvision.hikconnect.liveplay.base.page.LivePlayActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.LayoutIds
import unnamed.LivePlayIds

/**
 * The page behind /liveplay/mainlive: the main live page with the cameras of the extras.
 */
class MainLivePlayActivity : LivePlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.main_live_play_activity)
        if (savedInstanceState == null) {
            val pairs = intent.getParcelableArrayListExtra<SimpleDeviceCameraPair>(MainLivePlayFragment.EXTRA_DEVICE_CAMERAS)
            supportFragmentManager.beginTransaction()
                .replace(LivePlayIds.root_layout, MainLivePlayFragment.newInstance(pairs.orEmpty(),
                    intent.getIntExtra(MainLivePlayFragment.EXTRA_INDEX, 0)))
                .commit()
        }
    }

    /** When the page was opened, set by the route's interceptor. */
    val startTime: Long
        get() = intent.getLongExtra(EXTRA_START_TIME, 0L)

    companion object {
        const val EXTRA_START_TIME = "com.hikvision.hikconnect.EXTRA_START_TIME"
    }
}
