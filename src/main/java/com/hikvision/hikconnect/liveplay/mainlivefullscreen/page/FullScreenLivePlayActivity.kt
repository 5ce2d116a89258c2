/*
 * Hosts a full-screen live view in a portrait, immersive window. onCreate reads the camera pair
 * and ratio from the launching intent and passes them as arguments to a new
 * FullScreenLivePlayFragment placed in root_layout. On finish, the fragment in that layout is
 * looked up again, told the page is closing and flagged, and then the activity closes with no
 * transition animation. The immersive flags are set before the window content is created and set
 * again each time the window regains focus.
 */
package com.hikvision.hikconnect.liveplay.mainlivefullscreen.page

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.playui.base.page.PlayActivity
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

import unnamed.LayoutIds
import unnamed.LivePlayIds

class FullScreenLivePlayActivity : PlayActivity() {
    companion object

    @JvmField
    var deviceCameras: SimpleDeviceCameraPair? = null

    @JvmField
    var liveRatio: Float = 0.0f

    @JvmField
    var fragment: PlayFragment? = null

    override fun finish() {
        // The fragment is looked up again here because onCreate stores it only in a local
        // variable, never in this field. If root_layout holds no fragment, the cast gives null and
        // both calls below are skipped.
        fragment = supportFragmentManager.findFragmentById(LivePlayIds.root_layout) as PlayFragment?
        fragment?.onPageClose()
        // The fragment is notified and flagged before super.finish, so it can tell this is a page
        // close rather than an ordinary pause.
        fragment?.pageClosing = true
        super.finish()
        // 去掉 Activity 关闭时的动画
        overridePendingTransition(0, 0)
    }

    override fun getNavBarColor(): Int {
        return Color.BLACK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.main_live_play_activity)

        deviceCameras = intent.getParcelableExtra("deviceCameras")
        // If the extra is missing, the ratio falls back to 0.0.
        liveRatio = intent.getFloatExtra("liveRatio", 0.0f)
        // This throws if the intent carried no deviceCameras extra, so callers must always supply
        // one.
        val deviceCamera = deviceCameras!!
        val fragment = FullScreenLivePlayFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("deviceCameras", deviceCamera)
            putFloat("liveRatio", liveRatio)
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(LivePlayIds.root_layout, fragment)
        transaction.commit()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The same flag set as in onCreate is applied only when focus is gained, never on focus
        // loss.
        if (hasFocus) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        super.onWindowFocusChanged(hasFocus)
    }

}
