package com.hikvision.hikconnect.liveplay.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.liveplay.base.page.LivePlayLayout
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.floating.page.FloatingLayoutManager
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayActivity
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.component.intercom.page.MainIntercomPortraitFragment
import com.hikvision.hikconnect.liveplay.main.component.windowmode.page.WindowModePortraitFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.capture.page.MainCaptureFragment
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.common.InitParamConverter
import com.ys.ezplayer.common.NetworkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.LivePlayIds
import unnamed.R
import java.io.File
import java.net.URI
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainLivePageTest {

    private val account = "u" + UUID.randomUUID()
    private val serial = "M" + UUID.randomUUID().toString().take(6)

    @Before
    fun forgetTheLastAccountsDevices() = DeviceManager.clearCache()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Signs in with one camera of two channels, loads the device list and opens the old main page on channel 1. */
    private fun openOldMainPage(): Pair<FragmentActivity, MainLivePlayFragment> {
        val cloud = TestCloud.signIn(account)
        NetworkHelper.routeProbeHost = "127.0.0.1"
        NetworkHelper.routeProbePort = URI(cloud).port
        InitParamConverter.defaultStunIp = "127.0.0.1"
        TestCloud.bind(serial, "IPC", "Cam $serial", 2)
        // The home page loads the account's devices into the device manager.
        Robolectric.buildActivity(com.hikvision.hikconnect.main.MainTabActivity::class.java).setup()
        waitFor("the device loaded") { DeviceManager.getDevice<com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt>(serial).local() != null }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The live service gives the old main page as the fragment of a list of cameras.
        val page = ARouter.getInstance().navigation(LivePlayService::class.java)
            .createLivePlayPairFragment(arrayListOf(SimpleDeviceCameraPair(serial, 1))) as MainLivePlayFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor("the camera playing") { page.livePlayViews().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING }
        return activity to page
    }

    @Test
    fun oldMainPageTitleButtonsWindowModeAndPicker() {
        val (activity, page) = openOldMainPage()
        // The title shows the selected camera.
        val title = activity.findViewById<TitleBar>(LivePlayIds.portrait_title_bar)
        assertEquals("Cam $serial 1", views(title).filterIsInstance<TextView>().first { it.text.isNotEmpty() }.text.toString())
        // The operation row holds one button per button component, in their order.
        val row = page.getButtonLayout()
        assertEquals(13, row.childCount)
        assertEquals(R.id.livemain_capture_button, row.getChildAt(0).id)

        // Capture writes a picture and shows it over the window.
        activity.findViewById<View>(R.id.livemain_capture_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(File(page.currentPlayController()!!.lastCapturePath!!).length() > 0)
        assertTrue(page.childFragmentManager.findFragmentById(R.id.play_container_page) is MainCaptureFragment)

        // Stop all: a stopped window takes no picture, and the page says why.
        activity.findViewById<View>(R.id.livemain_play_button).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.findViewById<View>(R.id.livemain_play_button).isSelected)
        activity.findViewById<View>(R.id.livemain_capture_button).performClick()
        assertEquals(activity.getString(R.string.livemain_not_playing), ShadowToast.getTextOfLatestToast())

        // Window mode: the panel's 4 makes four windows and is remembered as the user's choice.
        activity.findViewById<View>(R.id.livemain_window_mode_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(page.childFragmentManager.findFragmentById(R.id.portrait_component_layout) is WindowModePortraitFragment)
        activity.findViewById<View>(LivePlayIds.window_mode_4).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(WindowMode.FOUR, page.getWindowMode())
        assertTrue(page.windowModeChanged)
        assertTrue(activity.findViewById<View>(LivePlayIds.window_mode_4).isSelected)
        assertTrue(activity.findViewById<View>(R.id.livemain_window_mode_button).isSelected)

        // Talk opens the intercom panel in place of the window-mode panel; its close button closes it.
        activity.findViewById<View>(R.id.livemain_intercom_button).performClick()
        ShadowLooper.idleMainLooper()
        val talk = page.childFragmentManager.findFragmentById(R.id.portrait_component_layout)
        assertTrue(talk is MainIntercomPortraitFragment)
        talk!!.requireView().findViewById<View>(LivePlayIds.close_button).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(talk.isAdded)

        // Edit opens the camera picker over the page; a pick replaces the windows.
        activity.findViewById<View>(LivePlayIds.live_edit).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.findViewById<View>(LivePlayIds.camera_list_layout).visibility)
        assertNotNull(page.childFragmentManager.findFragmentById(LivePlayIds.camera_list_layout))
        unnamed.CameraSelectCallback(page).onChannelSelected(listOf(SimpleDeviceCameraPair(serial, 1), SimpleDeviceCameraPair(serial, 2)))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, activity.findViewById<View>(LivePlayIds.camera_list_layout).visibility)
        assertEquals(listOf(1, 2), page.getLivePlayStates().map { it.channelNo })

        // More opens the menu and keeps the page upright while it is open.
        activity.findViewById<View>(LivePlayIds.live_more).performClick()
        val more = ShadowDialog.getLatestDialog() as unnamed.MoreDialog
        assertTrue(more.isShowing)
        assertTrue(page.orientationLocked)
        more.dismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(page.orientationLocked)

        // Close takes the selected window away; with none left the row hides and the next empty
        // page offers the last windows again.
        activity.findViewById<View>(R.id.livemain_close_window_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(2), page.getLivePlayStates().map { it.channelNo })
        activity.findViewById<View>(R.id.livemain_close_window_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(page.getLivePlayStates().isEmpty())
        assertEquals(View.INVISIBLE, row.visibility)
        page.componentManager!!.onRefresh()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.recover_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(2), page.getLivePlayStates().map { it.channelNo })
    }

    @Test
    fun fullscreenButtonOpensTheOldFullscreenPageWithItsExtras() {
        val (activity, page) = openOldMainPage()
        page.livePlayViews().first().findViewById<View>(LivePlayIds.fullscreen_button).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenLivePlayActivity::class.java.name, intent.component!!.className)
        assertEquals(SimpleDeviceCameraPair(serial, 1), intent.getParcelableExtra<SimpleDeviceCameraPair>("deviceCameras"))
        assertEquals(WindowMode.ONE.ratio, intent.getFloatExtra("liveRatio", 0f))

        val full = Robolectric.buildActivity(FullscreenLivePlayActivity::class.java, intent).setup().get()
        val fragment = full.supportFragmentManager.findFragmentById(LivePlayIds.root_layout) as FullscreenLivePlayFragment
        waitFor("the fullscreen window playing") {
            fragment.livePlayViews().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING
        }
        assertEquals(serial, full.deviceCamera!!.deviceSerial)
        assertEquals(WindowMode.ONE.ratio, fragment.livePlayViews().first().innerRatio)
        // The toolbar's back button takes the place of its placeholder and leaves the page.
        val back = full.findViewById<View>(R.id.fullscreen_back_button)
        assertTrue(back.hasOnClickListeners())
        back.performClick()
        assertTrue(full.isFinishing)
    }

    @Test
    fun floatingWindowLaysOutUpToSixteenTiles() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val grid = LivePlayLayout(activity)
        grid.layoutManager = FloatingLayoutManager(activity)
        fun show(count: Int): List<android.graphics.Rect> {
            grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = count
            }
            grid.measure(0, 0)
            grid.layout(0, 0, grid.measuredWidth, grid.measuredHeight)
            return (0 until grid.childCount).map { grid.getChildAt(it).let { c -> android.graphics.Rect(c.left, c.top, c.right, c.bottom) } }
        }
        val density = activity.resources.displayMetrics.density
        val width = (180 * density + 0.5f).toInt()
        // Three tiles: the first across the top half, two side by side below.
        val three = show(3)
        assertEquals(width, grid.measuredWidth)
        assertEquals(width, grid.measuredHeight)
        assertEquals(android.graphics.Rect(0, 0, width, width / 2), three[0])
        assertEquals(three[1].right, three[2].left)
        assertEquals(three[0].bottom, three[1].top)
        // Four tiles: 2x2 at 4:3; more than sixteen: only sixteen, 4x4.
        assertEquals((135 * density + 0.5f).toInt(), show(4).let { grid.measuredHeight })
        val many = show(20)
        assertEquals(16, many.size)
        assertEquals(4, many.map { it.top }.distinct().size)
        assertFalse(show(0).isNotEmpty())
    }
}
