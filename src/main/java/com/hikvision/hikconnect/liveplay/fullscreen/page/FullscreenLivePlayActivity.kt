/*
 * Hosts a fullscreen live view. It locks portrait orientation, hides the system bars, and puts a
 * FullscreenLivePlayFragment into root_layout, passing on the camera pair and ratio it got through
 * its intent. On finish it looks up the fragment in root_layout and tells it the page is closing
 * before the activity ends. It sets the immersive flags again each time the window gains focus.
 */
package com.hikvision.hikconnect.liveplay.fullscreen.page

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.liveplay.base.page.LivePlayActivity
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.LayoutIds
import unnamed.LivePlayIds

/**
 * 全屏播放页面
 */
@Deprecated("Please use {@link com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullscreenLivePlayActivity}")
class FullscreenLivePlayActivity : LivePlayActivity() {

    var livePlayFragment: LivePlayFragment? = null
    var deviceCamera: SimpleDeviceCameraPair? = null

    /**
     * Read from the liveRatio intent extra, 0 when the extra is absent, and passed on unchanged to
     * the fragment.
     */
    var liveRatio: Float = 0f

    companion object

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation and the system UI flags are set before super.onCreate and before the layout
        // is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.main_live_play_activity)
        // The deviceCameras extra is required: if it is absent, the !! below throws while the
        // transaction is built.
        deviceCamera = intent.getParcelableExtra("deviceCameras")
        liveRatio = intent.getFloatExtra("liveRatio", 0f)
        supportFragmentManager.beginTransaction().apply {
            val camera = deviceCamera!!
            val fragment = FullscreenLivePlayFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("deviceCameras", camera)
                putFloat("liveRatio", liveRatio)
            }
            // replace removes any fragment already in root_layout before adding the new one.
            replace(LivePlayIds.root_layout, fragment)
        }.commit()

    }

    override fun finish() {
        // The fragment is looked up at finish time rather than kept from onCreate; the nullable
        // cast gives null when root_layout holds no fragment.
        livePlayFragment = supportFragmentManager.findFragmentById(LivePlayIds.root_layout) as LivePlayFragment?
        livePlayFragment?.onPageClose()
        livePlayFragment?.pageClosing = true
        super.finish()
        // Called with 0, 0 after super.finish, so the close plays no transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Sets the same flags as onCreate again each time the window regains focus.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
        super.onWindowFocusChanged(hasFocus)
    }
}
