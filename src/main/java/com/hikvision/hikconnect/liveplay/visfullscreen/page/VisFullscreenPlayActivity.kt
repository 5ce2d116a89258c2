/*
 * Hosts the full-screen play fragment. It reads the camera pair and the live ratio from the
 * launching intent, passes them on as fragment arguments under the same keys, and adds the
 * fragment to root_layout. When the activity finishes, it tells that fragment the page is closing
 * before the activity itself goes away.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.page

import android.os.Bundle

import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

import unnamed.LayoutIds
import unnamed.LivePlayIds

class VisFullscreenPlayActivity : BaseActivity() {

    private var fragment: VisFullscreenPlayFragment? = null

    private var deviceCameraPair: SimpleDeviceCameraPair? = null
    /**
     * 0.75 is both the initial value and the fallback used when the intent carries no ratio.
     */
    private var liveRatio: Float = 0.75f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.vis_pritotal_fullscreen_live_play_activity)
        deviceCameraPair = intent.getParcelableExtra("deviceCameras")
        liveRatio = intent.getFloatExtra("liveRatio", 0.75f)
        // Throws a NullPointerException if the intent has no "deviceCameras" extra, so every
        // caller must supply it.
        val deviceCamera = deviceCameraPair!!
        val arguments = Bundle()
        arguments.putParcelable("deviceCameras", deviceCamera)
        arguments.putFloat("liveRatio", liveRatio)
        fragment = VisFullscreenPlayFragment().also { it.arguments = arguments }
        supportFragmentManager.beginTransaction()
            .add(LivePlayIds.root_layout, fragment!!)
            .commit()
    }

    override fun finish() {
        // Looks the fragment up through the manager rather than the field, which gives null when
        // nothing is attached to root_layout; in that case both calls below are skipped.
        val fragment = supportFragmentManager.findFragmentById(LivePlayIds.root_layout) as VisFullscreenPlayFragment?
        fragment?.onPageClose()
        // Set after onPageClose and before super.finish(), so the flag is already true while the
        // activity finishes.
        fragment?.pageClosing = true
        super.finish()
    }

    companion object
}
