/*
 * End-to-end Robolectric tests of the live play page, run against TestCloud with a random account
 * and camera serial per test instance. openLiveFromHomeList signs in and points the player's
 * network probe and STUN address at the local host. It then binds one camera, finds its row in
 * MainTabActivity, clicks it, and builds MainLivePlayActivity from the intent that the click
 * started. Finally it waits until the first window reaches the expected PlayStatus. The tests
 * reach the page through fragment() and window(), which return the MainLivePlayFragment and its
 * first LivePlayView. liveController keeps the activity controller so that the window-mode test
 * can apply a configuration change. DeviceManager's cache is cleared before each test so devices
 * loaded under an earlier account are not reused.
 */
package com.hikvision.hikconnect.liveplay

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.liveplay.base.component.ptz.page.PtzPortraitFragment
import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityPortraitFragment
import com.hikvision.hikconnect.liveplay.base.component.zoom.view.ZoomPlayView
import com.hikvision.hikconnect.liveplay.base.component.zoom.view.ZoomTouchListener
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.base.page.WindowModeLayoutManager
import com.hikvision.hikconnect.liveplay.mainlive.component.capture.page.MainCaptureFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.record.page.MainRecordFragment
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayActivity
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.ez.player.EZMediaPlayer
import com.ys.devicemgr.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.LivePlayIds
import com.ys.ezplayer.common.InitParamConverter
import com.ys.ezplayer.common.NetworkHelper
import java.io.File
import java.net.URI
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LivePlayTest {

    /**
     * A fresh account and serial per instance keep tests from seeing each other's devices; the
     * serial is "L" plus the first six characters of a UUID.
     */
    private val account = "u" + UUID.randomUUID()
    private val serial = "L" + UUID.randomUUID().toString().take(6)

    @Before
    fun forgetTheLastAccountsDevices() = DeviceManager.clearCache()

    /**
     * Flattens a view tree depth-first, root first, so callers can search every descendant by type
     * or text.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Signs in with one camera, taps it in the home list and opens the live page it asks for. */
    private var liveController: ActivityController<MainLivePlayActivity>? = null

    /**
     * category picks the device kind passed to TestCloud.bind; expect is the PlayStatus the first
     * window must reach before the pair is returned.
     */
    private fun openLiveFromHomeList(category: String = "IPC", expect: PlayStatus = PlayStatus.PLAYING): Pair<Intent, MainLivePlayActivity> {
        val cloud = TestCloud.signIn(account)
        // The player's own addresses point at this machine.
        NetworkHelper.routeProbeHost = "127.0.0.1"
        // The probe port is the one in the URL that signIn returned, so probe traffic goes to the
        // same local server.
        NetworkHelper.routeProbePort = URI(cloud).port
        InitParamConverter.defaultStunIp = "127.0.0.1"
        TestCloud.bind(serial, category, "Cam $serial", 1)
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        val name = "Cam $serial 1"
        // The home list loads asynchronously, so the test waits until a TextView with the exact
        // row text appears anywhere in the window.
        waitFor("the camera listed") { views(main.window.decorView).any { it is TextView && it.text.toString() == name } }
        var row: View = views(main.window.decorView).first { it is TextView && it.text.toString() == name }
        // The text itself may not be clickable, so the loop climbs parents until it reaches the
        // view that holds the click listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        var intent: Intent? = null
        // nextStartedActivity hands each started intent back only once, so it is captured inside
        // the wait.
        waitFor("the live page started") { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        // The refusal is armed before the live activity is built, so it applies to the stream the
        // page opens first.
        if (expect == PlayStatus.FAILED) {
            EZMediaPlayer.refuseNextStream(serial, EZMediaPlayer.MediaError.MEDIA_ERROR_TIMEOUT, 1)
        }
        // The controller is kept so a later configuration change can be sent to this same
        // activity.
        liveController = Robolectric.buildActivity(MainLivePlayActivity::class.java, intent).setup()
        val live = liveController!!.get()
        // The window may not exist yet, so a null window or controller simply keeps the wait
        // going.
        waitFor("the camera $expect") { window(live)?.playController?.playStatus == expect }
        return intent!! to live
    }

    private fun fragment(live: MainLivePlayActivity) =
        live.supportFragmentManager.findFragmentById(LivePlayIds.root_layout) as MainLivePlayFragment

    /**
     * Returns null while the fragment has no windows.
     */
    private fun window(live: MainLivePlayActivity): LivePlayView? = fragment(live).livePlayViews().firstOrNull()

    @Test
    fun homeListCameraOpensTheLivePageWhichPlaysIt() {
        val (intent, live) = openLiveFromHomeList()
        // The clicked row started exactly the live page activity.
        assertEquals(MainLivePlayActivity::class.java.name, intent.component!!.className)
        // The route's interceptor stamped when the page was opened.
        assertTrue(live.startTime > 0)
        val fragment = fragment(live)
        assertEquals(serial, fragment.currentState!!.deviceSerial)
        // The title is read as the first non-empty TextView under the portrait title bar, which
        // must be the row's camera name.
        assertEquals("Cam $serial 1", live.findViewById<com.hikvision.hikconnect.library.view.TitleBar>(LivePlayIds.portrait_title_bar)
            .let { bar -> views(bar).filterIsInstance<TextView>().first { it.text.isNotEmpty() }.text.toString() })
        // The play icon stays hidden while the window plays.
        assertEquals(View.GONE, live.findViewById<View>(LivePlayIds.play_icon).visibility)
        // Leaving the page stops the stream.
        live.finish()
        // Idling the looper lets the stop work queued by finish() run before the test ends.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aRefusedStreamShowsTheFailureAndThePlayButtonTriesAgain() {
        val (_, live) = openLiveFromHomeList(expect = PlayStatus.FAILED)
        // After the refused stream, the status text shows the failure string.
        assertEquals(live.getString(unnamed.R.string.live_play_failed), live.findViewById<TextView>(LivePlayIds.play_status_text).text.toString())
        // Nothing to capture from a window that does not play.
        live.findViewById<View>(LivePlayIds.live_capture_button).performClick()
        // The capture click produced a "not playing" toast instead of a capture.
        assertEquals(live.getString(unnamed.R.string.live_play_not_playing), ShadowToast.getTextOfLatestToast())
        // The play icon retries; only the first stream was refused, so this attempt plays and the
        // status text hides.
        live.findViewById<View>(LivePlayIds.play_icon).performClick()
        waitFor("the camera playing again") { window(live)?.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(View.GONE, live.findViewById<View>(LivePlayIds.play_status_text).visibility)
    }

    @Test
    fun captureRecordAndSoundActOnTheSelectedWindow() {
        val (_, live) = openLiveFromHomeList()
        val fragment = fragment(live)
        val player = window(live)!!.playController!!

        // A capture writes a non-empty file at lastCapturePath and opens MainCaptureFragment in
        // the page container.
        live.findViewById<View>(LivePlayIds.live_capture_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(File(player.lastCapturePath!!).length() > 0)
        assertTrue(fragment.childFragmentManager.findFragmentById(LivePlayIds.page_container) is MainCaptureFragment)

        // The first click starts recording and marks the button selected; the record page shows a
        // watermark while recording runs.
        live.findViewById<View>(LivePlayIds.live_record_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(player.isRecording)
        assertTrue(live.findViewById<View>(LivePlayIds.live_record_button).isSelected)
        val page = fragment.childFragmentManager.findFragmentById(LivePlayIds.page_container) as MainRecordFragment
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(LivePlayIds.capture_water_mark).visibility)
        // The second click stops recording, leaves a file at lastRecordPath and hides the
        // watermark.
        live.findViewById<View>(LivePlayIds.live_record_button).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(player.isRecording)
        assertTrue(File(player.lastRecordPath!!).exists())
        assertEquals(View.GONE, page.requireView().findViewById<View>(LivePlayIds.capture_water_mark).visibility)

        // The sound button opens the player's sound and marks itself selected.
        live.findViewById<View>(LivePlayIds.live_sound_button).performClick()
        assertTrue(player.isSoundOpen)
        assertTrue(live.findViewById<View>(LivePlayIds.live_sound_button).isSelected)
    }

    @Test
    fun qualityPickerPlaysTheCameraAtTheChosenLevel() {
        // An NVR camera is used here, and the picker is found as the only QualityPortraitFragment
        // among the child fragments.
        val (_, live) = openLiveFromHomeList("NVR")
        val fragment = fragment(live)
        val player = window(live)!!.playController!!
        live.findViewById<View>(LivePlayIds.live_quality_button).performClick()
        ShadowLooper.idleMainLooper()
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<QualityPortraitFragment>().single()
        views(picker.requireView()).first { it is TextView && it.text.toString() == live.getString(unnamed.R.string.clear) }.performClick()
        // The test expects video level 2 for the "clear" option, and waits for the stream to be
        // playing again at that level.
        waitFor("the stream playing at the new level") {
            fragment.currentState!!.cameraInfo!!.getVideoLevel() == 2 && player.playStatus == PlayStatus.PLAYING
        }
        // Choosing a level closes the picker.
        assertFalse(picker.isAdded)
    }

    @Test
    fun windowModePageSwitchesTheLayout() {
        val (_, live) = openLiveFromHomeList()
        val fragment = fragment(live)
        // The portrait window-mode button opens the picker, and window_mode_4 selects the
        // four-window layout.
        live.findViewById<View>(LivePlayIds.live_window_mode_button).performClick()
        ShadowLooper.idleMainLooper()
        live.findViewById<View>(LivePlayIds.window_mode_4).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(WindowMode.FOUR, fragment.getWindowMode())
        // Besides the mode itself, the fragment flags the change and its layout manager switches
        // to FOUR.
        assertTrue(fragment.windowModeChanged)
        assertEquals(WindowMode.FOUR, (fragment.playLayout.layoutManager as WindowModeLayoutManager).windowMode)
        // One camera fills one of the four cells; the page keeps four.
        assertEquals(4, fragment.playLayout.adapter!!.itemCount)
        assertTrue(window(live)!!.width > 0)
        // In the four-window mode a cell is half as wide as the play layout, for example 540 px of
        // 1080.
        assertEquals(fragment.playLayout.width / 2, window(live)!!.width)
        assertTrue(live.findViewById<View>(LivePlayIds.window_mode_4).isSelected)

        // In landscape the windows fill the screen under the landscape bar and its own picker.
        RuntimeEnvironment.setQualifiers("+land")
        // The qualifier change only reaches the page once the stored controller applies it as a
        // configuration change.
        liveController!!.configurationChange(live.resources.configuration)
        ShadowLooper.idleMainLooper()
        // Landscape shows the landscape bar and hides the portrait button bar.
        assertEquals(View.VISIBLE, live.findViewById<View>(LivePlayIds.landscape_bar).visibility)
        assertEquals(View.GONE, live.findViewById<View>(LivePlayIds.live_button_bar).visibility)
        assertNotNull(live.findViewById<View>(LivePlayIds.landscape_title_bar))
        live.findViewById<View>(LivePlayIds.live_landscape_window_mode_button).performClick()
        ShadowLooper.idleMainLooper()
        // Choosing ONE in the landscape picker updates the mode at once, and lastWindowMode keeps
        // the FOUR that was set before.
        live.findViewById<View>(LivePlayIds.window_mode_1).performClick()
        assertEquals(WindowMode.ONE, fragment.getWindowMode())
        assertEquals(WindowMode.FOUR, fragment.lastWindowMode)
    }

    @Test
    fun ptzPanelMovesAndSetsAndCallsPresets() {
        val (_, live) = openLiveFromHomeList()
        val fragment = fragment(live)
        live.findViewById<View>(LivePlayIds.live_ptz_button).performClick()
        ShadowLooper.idleMainLooper()
        val panel = fragment.childFragmentManager.findFragmentById(LivePlayIds.page_container) as PtzPortraitFragment
        // Holding "up" shows the up arrow over the window; releasing hides it.
        val up = panel.requireView().findViewById<View>(LivePlayIds.ptz_up)
        // Raw touches with zero times reach the up button directly, so pressing and releasing can
        // be checked one after the other.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.VISIBLE, live.findViewById<View>(LivePlayIds.arrow_up).visibility)
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(View.GONE, live.findViewById<View>(LivePlayIds.arrow_up).visibility)

        // The wheels start at 001: preset 2 on the device.
        val controller = panel.controller as unnamed.PtzPresetController
        // Setting a preset is asynchronous; the wait needs both the finished flag and a non-null
        // result before the result is read.
        panel.requireView().findViewById<View>(LivePlayIds.ptz_preset_set).performClick()
        waitFor("the preset set") { controller.presetFinished && controller.lastPresetResult != null }
        assertTrue(controller.lastPresetResult!!)
        assertEquals(live.getString(unnamed.R.string.live_ptz_preset_done), ShadowToast.getTextOfLatestToast())
        // Sends a raw HTTP request to the device that TestCloud keeps for this serial and returns
        // its raw answer.
        fun device(request: String) = TestCloud.device(serial, request)
        // After the set, the device holds preset 2.
        assertTrue(device("GET /ISAPI/PTZCtrl/channels/1/presets/2\r\n").contains("<id>2</id>"))
        panel.requireView().findViewById<View>(LivePlayIds.ptz_preset_get).performClick()
        // Calling the preset reaches the device's goto endpoint, which answers 200.
        waitFor("the preset called") { device("GET /ISAPI/PTZCtrl/channels/1/presets/2/goto\r\n").startsWith("HTTP/1.1 200") }
        panel.requireView().findViewById<View>(LivePlayIds.ptz_preset_del).performClick()
        // After the delete, the device answers 404 for preset 2.
        waitFor("the preset deleted") { device("GET /ISAPI/PTZCtrl/channels/1/presets/2\r\n").startsWith("HTTP/1.1 404") }
    }

    @Test
    fun fisheyePanelHoldsOneWindowAndPicksPlacementAndMode() {
        val (_, live) = openLiveFromHomeList()
        val fragment = fragment(live)
        // The mode is set to FOUR first so the test can show that opening the fisheye page forces
        // ONE.
        fragment.setWindowMode(WindowMode.FOUR)
        live.findViewById<View>(LivePlayIds.live_fisheye_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(WindowMode.ONE, fragment.getWindowMode())
        assertTrue(fragment.fishEyePageOpen)
        val player = window(live)!!.playController!!
        live.findViewById<View>(LivePlayIds.panorama180_button).performClick()
        // The 180-degree panorama button sets fishEyeMode to 1 and marks itself selected.
        assertEquals(1, player.fishEyeMode)
        assertTrue(live.findViewById<View>(LivePlayIds.panorama180_button).isSelected)
        // On a wall only fisheye, 360 and PTZ remain: the 180 mode falls back to fisheye.
        live.findViewById<View>(LivePlayIds.place_wall_button).performClick()
        // The wall placement sets fishEyePlace to 1, resets the mode to -1 and hides the 180
        // button.
        assertEquals(1, player.fishEyePlace)
        assertEquals(-1, player.fishEyeMode)
        assertEquals(View.GONE, live.findViewById<View>(LivePlayIds.panorama180_button).visibility)
        // Closing the fisheye page clears its open flag and gives interaction back to the play
        // layout.
        live.findViewById<View>(LivePlayIds.close_button).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.fishEyePageOpen)
        assertTrue(fragment.playLayout.interactionEnabled)
    }

    @Test
    fun pinchZoomsThePictureAndStopResetsIt() {
        val (_, live) = openLiveFromHomeList()
        val window = window(live)!!
        val zoomView = window.componentViews.filterIsInstance<ZoomPlayView>().single()
        // The listener is built by hand and its scale callbacks are called directly, so no gesture
        // detector is involved.
        val touch = ZoomTouchListener(zoomView, window, live)
        touch.onScaleBegin(1f)
        // A 2.5 scale sets the play view's scaleX to 2.5 and the label to "2.5X".
        touch.onScale(2.5f, 0f, 100f, 80f)
        assertEquals(2.5f, window.playView!!.scaleX)
        assertEquals("2.5X", zoomView.findViewById<TextView>(LivePlayIds.scale_text).text.toString())
        // Beyond 8x the zoom stays at 8x.
        touch.onScaleBegin(1f)
        // A fresh pinch asking for 10x leaves scaleX at 8.
        touch.onScale(10f, 0f, 100f, 80f)
        assertEquals(8f, window.playView!!.scaleX)
        // Stopping play resets the picture to scale 1 and hides the zoom label.
        window.playController!!.stopPlay()
        assertEquals(1f, window.playView!!.scaleX)
        assertEquals(View.GONE, zoomView.findViewById<TextView>(LivePlayIds.scale_text).visibility)
    }

    @Test
    fun fullscreenButtonOpensTheFullscreenPage() {
        val (_, live) = openLiveFromHomeList()
        val button = live.findViewById<View>(LivePlayIds.fullscreen_button)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // The click starts the fullscreen activity; its intent is taken from the shadow and used
        // to build that page.
        val intent = shadowOf(live).nextStartedActivity
        assertEquals(FullScreenLivePlayActivity::class.java.name, intent.component!!.className)
        val full = Robolectric.buildActivity(FullScreenLivePlayActivity::class.java, intent).setup().get()
        waitFor("the fullscreen window playing") {
            // The fullscreen page's window is found by type in its decor view and must reach
            // PLAYING.
            views(full.window.decorView).filterIsInstance<LivePlayView>().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING
        }
        // The fullscreen page receives the device and camera pair it should show, carrying the
        // same serial.
        assertNotNull(full.deviceCameras)
        assertEquals(serial, full.deviceCameras!!.deviceSerial)
    }
}
