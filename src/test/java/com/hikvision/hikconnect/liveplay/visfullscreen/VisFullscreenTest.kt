/*
 * Opens a door station's fullscreen live view and checks how it reacts to outside signals. A
 * PreviewChannelsEvent naming its own device stops its playing window, while one naming another
 * device does not. A device marked disabled makes the page show a dialog whose confirm button
 * finishes the activity. Setup clears the device cache, signs in and binds a VIS device under a
 * random serial before anything opens.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.liveplay.visfullscreen.page.VisFullscreenPlayActivity
import com.hikvision.hikconnect.liveplay.visfullscreen.page.VisFullscreenPlayFragment
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AppConfig
import unnamed.LivePlayIds
import unnamed.PreviewChannelsEvent
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class VisFullscreenTest {

    private val serial = "V" + UUID.randomUUID().toString().take(8)

    @Before
    fun signInWithADoorStation() {
        DeviceManager.clearCache()
        TestCloud.signIn()
        TestCloud.bind(serial, "VIS", "Door", 1)
        DeviceRepository.getDeviceInfo().remote()
    }

    /**
     * The same polling loop as the other tests: up to 300 rounds of 50 ms looper time plus 10 ms
     * of real sleep, then "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun previewOfTheDeviceElsewhereStopsTheWindowAndADisabledDeviceClosesThePage() {
        // Set before the activity is built, so the disabled state is already in place while the
        // page starts playing.
        AppConfig.deviceDisabled.set(true)
        val intent = Intent().putExtra("deviceCameras", SimpleDeviceCameraPair(serial, 1))
        val activity = Robolectric.buildActivity(VisFullscreenPlayActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(LivePlayIds.root_layout) as VisFullscreenPlayFragment
        // singleOrNull keeps the wait going while there is no window or more than one; it ends
        // only when a single window is PLAYING.
        waitFor { page.livePlayViews().singleOrNull()?.playController?.playStatus == PlayStatus.PLAYING }
        val window: LivePlayView = page.livePlayViews().single()

        // The event carries a list of serials. A list without this device leaves the window
        // playing, and one with it stops it. The assertions right after each post rely on delivery
        // having completed within post.
        EventBus.getDefault().post(PreviewChannelsEvent(false, listOf("another")))
        assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)
        EventBus.getDefault().post(PreviewChannelsEvent(false, listOf(serial)))
        assertEquals(PlayStatus.STOPPED, window.playController!!.playStatus)

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Device disabled", shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs whatever the click queued on the main looper before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
