/*
 * Exercises the main live-play page and the pages it leads to under Robolectric. Covered are the
 * title, button row, capture, stop, window modes, intercom and camera-picker panels, the more
 * menu, closing and recovering windows, the fullscreen handoff, alarm outputs, the floating grid
 * and the settings page. openOldMainPage signs a fresh account in, points the route probe and STUN
 * address at the local cloud and binds a two-channel camera. It then lets the home activity load
 * the device list and opens the page on channel 1 through the live service, waiting until it
 * plays. Most steps tap a control and then idle the main looper so posted fragment transactions
 * and view updates run before the assertions.
 */
package com.hikvision.hikconnect.liveplay.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.tap
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputActivity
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

    /**
     * A new account ("u" plus a UUID) and serial ("M" plus six characters) for each test instance,
     * so nothing bound in another test is found.
     */
    private val account = "u" + UUID.randomUUID()
    private val serial = "M" + UUID.randomUUID().toString().take(6)

    @Before
    fun forgetTheLastAccountsDevices() = DeviceManager.clearCache()

    /**
     * Flattens a view tree depth-first, each parent before its children. The tests use it to
     * search title bars, rows and dialogs for text views.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The device's raw answer to an ISAPI request. */
    private fun device(request: String): String = TestCloud.device(serial, request)

    /** Opens the old main page from the live service in a new screen, on pairs. */
    private fun openPage(pairs: ArrayList<SimpleDeviceCameraPair>): Pair<FragmentActivity, MainLivePlayFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The cast fails if the live service returns any other fragment type for a list of pairs.
        val page = ARouter.getInstance().navigation(LivePlayService::class.java).createLivePlayPairFragment(pairs) as MainLivePlayFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    /** Signs in with one camera of two channels, loads the device list and opens the old main page on channel 1. */
    private fun openOldMainPage(setUpDevice: () -> Unit = {}): Pair<FragmentActivity, MainLivePlayFragment> {
        val cloud = TestCloud.signIn(account)
        // The route probe and default STUN address go to the loopback host, on the port of the
        // address signIn returned.
        NetworkHelper.routeProbeHost = "127.0.0.1"
        NetworkHelper.routeProbePort = URI(cloud).port
        InitParamConverter.defaultStunIp = "127.0.0.1"
        TestCloud.bind(serial, "IPC", "Cam $serial", 2)
        // This runs after binding but before the device list loads, so any device state it sets is
        // in place when the page first reads the device.
        setUpDevice()
        // The home page loads the account's devices into the device manager.
        Robolectric.buildActivity(com.hikvision.hikconnect.main.MainTabActivity::class.java).setup()
        waitFor("the device loaded") { DeviceManager.getDevice<com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt>(serial).local() != null }
        // The live service gives the old main page as the fragment of a list of cameras.
        val (activity, page) = openPage(arrayListOf(SimpleDeviceCameraPair(serial, 1)))
        waitFor("the camera playing") { page.livePlayViews().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING }
        return activity to page
    }

    @Test
    fun oldMainPageTitleButtonsWindowModeAndPicker() {
        val (activity, page) = openOldMainPage()
        // The title shows the selected camera.
        val title = activity.findViewById<TitleBar>(LivePlayIds.portrait_title_bar)
        // The title text is the device name followed by the channel number, for example "Cam
        // <serial> 1" for channel 1.
        assertEquals("Cam $serial 1", views(title).filterIsInstance<TextView>().first { it.text.isNotEmpty() }.text.toString())
        // The operation row holds one button per button component, in their order.
        val row = page.getButtonLayout()
        // Thirteen children, with capture first. Adding or reordering button components breaks
        // these checks.
        assertEquals(13, row.childCount)
        assertEquals(R.id.livemain_capture_button, row.getChildAt(0).id)
        // The buttons lie inside the row, wherever the row sits on the page.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        row.layout(0, 500, 1000, 600)
        assertTrue(row.getChildAt(0).top >= 0 && row.getChildAt(0).bottom <= row.height)
        // The buttons follow the playing window from the start, with no tap on it.
        for (id in listOf(R.id.livemain_capture_button, R.id.livemain_record_button, R.id.livemain_sound_button, R.id.livemain_ptz_button,
                R.id.livemain_intercom_button, R.id.livemain_alarm_output_button, R.id.livemain_play_button)) {
            assertTrue(activity.findViewById<View>(id).isEnabled)
        }
        assertTrue(activity.findViewById<View>(R.id.livemain_play_button).isSelected)

        // Capture writes a picture and shows it over the window.
        tap(activity.findViewById<View>(R.id.livemain_capture_button))
        ShadowLooper.idleMainLooper()
        // Capture must set a path on the current controller and write a non-empty file there.
        assertTrue(File(page.currentPlayController()!!.lastCapturePath!!).length() > 0)
        assertTrue(page.childFragmentManager.findFragmentById(R.id.play_container_page) is MainCaptureFragment)

        // Stop all: a stopped window takes no picture, and the page says why.
        tap(activity.findViewById<View>(R.id.livemain_play_button))
        ShadowLooper.idleMainLooper()
        assertFalse(activity.findViewById<View>(R.id.livemain_play_button).isSelected)
        tap(activity.findViewById<View>(R.id.livemain_capture_button))
        assertEquals(activity.getString(R.string.livemain_not_playing), ShadowToast.getTextOfLatestToast())

        // Window mode: the panel's 4 makes four windows and is remembered as the user's choice.
        tap(activity.findViewById<View>(R.id.livemain_window_mode_button))
        ShadowLooper.idleMainLooper()
        assertTrue(page.childFragmentManager.findFragmentById(R.id.portrait_component_layout) is WindowModePortraitFragment)
        // Choosing 4 sets the window mode to FOUR and raises windowModeChanged, which marks it as
        // the user's choice. It also selects both the panel option and the row's mode button.
        tap(activity.findViewById<View>(LivePlayIds.window_mode_4))
        ShadowLooper.idleMainLooper()
        assertEquals(WindowMode.FOUR, page.getWindowMode())
        assertTrue(page.windowModeChanged)
        assertTrue(activity.findViewById<View>(LivePlayIds.window_mode_4).isSelected)
        assertTrue(activity.findViewById<View>(R.id.livemain_window_mode_button).isSelected)

        // Talk opens the intercom panel in place of the window-mode panel; its close button closes it.
        tap(activity.findViewById<View>(R.id.livemain_intercom_button))
        ShadowLooper.idleMainLooper()
        // Both panels share portrait_component_layout, so opening talk replaces the window-mode
        // fragment. Closing it must detach the fragment.
        val talk = page.childFragmentManager.findFragmentById(R.id.portrait_component_layout)
        assertTrue(talk is MainIntercomPortraitFragment)
        tap(talk!!.requireView().findViewById<View>(LivePlayIds.close_button))
        ShadowLooper.idleMainLooper()
        assertFalse(talk.isAdded)

        // Edit opens the camera picker over the page; a pick replaces the windows.
        tap(activity.findViewById<View>(LivePlayIds.live_edit))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.findViewById<View>(LivePlayIds.camera_list_layout).visibility)
        assertNotNull(page.childFragmentManager.findFragmentById(LivePlayIds.camera_list_layout))
        // The picker's selection callback is called directly with channels 1 and 2. It must hide
        // the list and rebuild the windows in that order.
        unnamed.CameraSelectCallback(page).onChannelSelected(listOf(SimpleDeviceCameraPair(serial, 1), SimpleDeviceCameraPair(serial, 2)))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, activity.findViewById<View>(LivePlayIds.camera_list_layout).visibility)
        assertEquals(listOf(1, 2), page.getLivePlayStates().map { it.channelNo })

        // More opens the menu and keeps the page upright while it is open.
        tap(activity.findViewById<View>(LivePlayIds.live_more))
        // The cast fails if the latest dialog is of any other type.
        val more = ShadowDialog.getLatestDialog() as unnamed.MoreDialog
        assertTrue(more.isShowing)
        // Orientation stays locked while the menu shows and is released only after dismissal and a
        // looper idle.
        assertTrue(page.orientationLocked)
        more.dismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(page.orientationLocked)

        // Close takes the selected window away; with none left the row hides and the page offers
        // the last windows again.
        tap(activity.findViewById<View>(R.id.livemain_close_window_button))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(2), page.getLivePlayStates().map { it.channelNo })
        tap(activity.findViewById<View>(R.id.livemain_close_window_button))
        ShadowLooper.idleMainLooper()
        assertTrue(page.getLivePlayStates().isEmpty())
        assertEquals(View.INVISIBLE, row.visibility)
        tap(activity.findViewById<View>(R.id.recover_button))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(2), page.getLivePlayStates().map { it.channelNo })
    }

    @Test
    fun fullscreenButtonOpensTheOldFullscreenPageWithItsExtras() {
        val (activity, page) = openOldMainPage()
        // The first window's fullscreen button starts the fullscreen activity. Its intent carries
        // the pair under "deviceCameras" and WindowMode.ONE's ratio under "liveRatio".
        tap(page.livePlayViews().first().findViewById(LivePlayIds.fullscreen_button))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenLivePlayActivity::class.java.name, intent.component!!.className)
        assertEquals(SimpleDeviceCameraPair(serial, 1), intent.getParcelableExtra<SimpleDeviceCameraPair>("deviceCameras"))
        assertEquals(WindowMode.ONE.ratio, intent.getFloatExtra("liveRatio", 0f))

        // The fullscreen activity is built from the same intent, so it reads those extras. It must
        // play the camera and use the passed ratio as its window's innerRatio.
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
        tap(back)
        assertTrue(full.isFinishing)
    }

    @Test
    fun pageOpenedWithNoCameraRecoversTheLastWindows() {
        // The first page plays channel 1 and so leaves last windows to recover. A second page
        // opened with no cameras must restore exactly that pair through its recover button.
        openOldMainPage()
        val (activity, page) = openPage(arrayListOf())
        ShadowLooper.idleMainLooper()
        tap(activity.findViewById(R.id.recover_button))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(SimpleDeviceCameraPair(serial, 1)), page.getLivePlayStates().map { it.pair })
    }

    @Test
    fun alarmOutputButtonOpensTheDevicesOutputsWhichSwitchOnTheDevice() {
        val (activity, page) = openOldMainPage {
            // Before the device list loads, a raw ISAPI PUT gives the device one output, id 4,
            // named "Siren", switched off.
            device("PUT /ISAPI/System/IO/outputs?format=json\r\n{\"OutputList\":[{\"Output\":{\"id\":4,\"name\":\"Siren\",\"status\":\"off\"}}]}")
        }
        // single() requires exactly one such component. The test waits until its presenter has
        // read the output list before tapping the button.
        val outputs = page.componentManager!!.components.filterIsInstance<unnamed.TwelfthMainComponent>().single()
        waitFor("the outputs read") { (outputs.currentComponent as? com.hikvision.hikconnect.liveplay.LivePlayPresenter)?.outputList != null }
        tap(activity.findViewById(R.id.livemain_alarm_output_button))
        val intent = shadowOf(activity).nextStartedActivity
        val outputsPage = Robolectric.buildActivity(AlarmOutputActivity::class.java, intent).setup().get()
        val list = outputsPage.findViewById<RecyclerView>(R.id.alarm_output_rv)
        // The list gets a layout pass so its first row view exists.
        list.layout(0, 0, 1000, 1000)
        assertEquals("Siren", list.getChildAt(0).findViewById<TextView>(R.id.alarm_output_textview).text.toString())
        tap(list.getChildAt(0).findViewById(R.id.alarm_output_switch))
        // Polls the device's output 4 until its answer contains "open", proving the switch reached
        // the device.
        waitFor("the siren on") { device("GET /ISAPI/SecurityCP/control/outputs/4?format=json\r\n").contains("open") }
    }

    @Test
    fun floatingWindowLaysOutUpToSixteenTiles() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The grid is measured with unspecified specs (0, 0), so its size comes from
        // FloatingLayoutManager alone.
        val grid = LivePlayLayout(activity)
        grid.layoutManager = FloatingLayoutManager(activity)
        // Swaps in an adapter of count blank items, measures and lays out the grid, and returns
        // each laid-out child's bounds.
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
        // 180 dp in pixels, rounded half up, is both the width and height of a three-tile grid.
        val width = (180 * density + 0.5f).toInt()
        // Three tiles: the first across the top half, two side by side below.
        val three = show(3)
        assertEquals(width, grid.measuredWidth)
        assertEquals(width, grid.measuredHeight)
        // The first of three tiles spans the full width and half the height. The other two share
        // the lower half side by side.
        assertEquals(android.graphics.Rect(0, 0, width, width / 2), three[0])
        assertEquals(three[1].right, three[2].left)
        assertEquals(three[0].bottom, three[1].top)
        // Four tiles: 2x2 at 4:3; more than sixteen: only sixteen, 4x4.
        assertEquals((135 * density + 0.5f).toInt(), show(4).let { grid.measuredHeight })
        // Twenty items yield only sixteen children, laid in four distinct rows. Zero items yield
        // no children.
        val many = show(20)
        assertEquals(16, many.size)
        assertEquals(4, many.map { it.top }.distinct().size)
        assertFalse(show(0).isNotEmpty())
    }

    @Test
    fun settingsOpenedFromTheLivePageAndItsMenuAreTheSelectedDevices() {
        val (activity, _) = openOldMainPage()
        // The row's settings button and the menu's setting entry each start an activity; the two
        // intents are taken in the order started.
        tap(activity.findViewById<View>(R.id.livemain_setting_button))
        tap(activity.findViewById<View>(LivePlayIds.live_more))
        val more = ShadowDialog.getLatestDialog() as unnamed.MoreDialog
        // Picks the menu entry whose text starts with the setting string, so a suffix after it
        // does not matter.
        tap(views(more.window!!.decorView).filterIsInstance<TextView>().first { it.text.startsWith(activity.getString(unnamed.LiveMainStrings.livemain_more_setting)) })
        for (intent in listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity)) {
            val settings = Robolectric.buildActivity(com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity::class.java, intent).setup().get()
            val rows = settings.findViewById<ViewGroup>(R.id.setting_container)
            // The first row shows the device name, "Cam <serial>", without the channel number that
            // the page title adds.
            assertEquals("Cam $serial", rows.getChildAt(0).findViewById<TextView>(R.id.setting_value).text.toString())
            // A camera's own rows follow the three of every device.
            assertTrue(views(rows).filterIsInstance<TextView>().any { it.text == settings.getString(R.string.device_setting_motion) })
        }
    }
}
