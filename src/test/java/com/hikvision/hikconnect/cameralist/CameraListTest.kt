/*
 * Drives the camera-list features of the app under Robolectric against a cloud reached through
 * TestCloud and CloudStandIn. Each test signs an account in and binds devices with a set number of
 * channels. It then opens MainTabActivity, a search page or a channel picker, and reads what that
 * screen shows through texts. Pickers are opened by their ARouter route for a result, rebuilt from
 * the captured intent, and checked by their title count, their toasts and their result extras. The
 * account name is random for each test instance and the device cache is cleared before each test,
 * so one test's devices do not show in another.
 */
package com.hikvision.hikconnect.cameralist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOperateApi
import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import android.widget.ExpandableListView
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.cameralist.collection.line.page.CollectionLineChannelListActivity
import com.hikvision.hikconnect.cameralist.live.line.page.LiveLineChannelListActivity
import com.hikvision.hikconnect.cameralist.liveone.line.page.LiveOneLineChannelListActivity
import org.robolectric.shadows.ShadowDialog
import unnamed.FavoriteInfo
import unnamed.FavoriteManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.cameralist.home.card.CardPageAdapter
import com.hikvision.hikconnect.cameralist.home.card.page.HomeCardChannelListFragment
import com.hikvision.hikconnect.cameralist.home.line.ChannelPageAdapter
import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment
import com.hikvision.hikconnect.cameralist.playback.line.page.PlaybackLineChannelListActivity
import com.hikvision.hikconnect.cameralist.search.line.page.SearchLineChannelListActivity
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.eventbus.LoginEvent
import com.hikvision.hikconnect.sdk.eventbus.LogoutEvent
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppStatus
import unnamed.HomePageAdapter
import unnamed.R
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListActivity
import unnamed.ShareHintEvent
import unnamed.ScanCodeEvent
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import java.util.Calendar
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CameraListTest {

    /**
     * A fresh random account for each test, since JUnit makes a new instance for every test.
     */
    private val account = "u" + UUID.randomUUID()

    @Before
    fun forgetTheLastAccountsDevices() = DeviceManager.clearCache()

    /** Signs in to the cloud stand-in and binds the devices there: serial to (kind, channels). */
    private fun signInWith(vararg devices: Pair<String, Pair<String, Int>>) {
        TestCloud.signIn(account)
        // Each device is made known to the cloud first, then bound through the DeviceOperateApi
        // call, run synchronously with execute. The assertions show the names as Cam <serial> for
        // the device and Cam <serial> <n> for its channels.
        val api = RetrofitFactory.createV3().create(DeviceOperateApi::class.java)
        devices.forEach { (serial, kind) ->
            CloudStandIn.connectDevice(serial, kind.first, "Cam $serial", kind.second)
            api.addDevice(serial, "ABCDEF")!!.execute()
        }
    }

    /**
     * Collects, depth first, the text of every TextView reached through visible views only, so an
     * INVISIBLE or GONE view hides its whole subtree. tap and tapRow match a row by exact list
     * element, so "Cam X" finds the device row and not "Cam X 1".
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openMain(): MainTabActivity {
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        // Runs the fragment work that MainTabActivity posts during setup, so the home tab exists
        // before the tests look it up.
        ShadowLooper.idleMainLooper()
        return main
    }

    private fun home(main: MainTabActivity) =
        main.supportFragmentManager.findFragmentByTag(MainTabActivity.TAB_HOME) as HomeChannelListFragment

    private fun modePage(main: MainTabActivity) =
        home(main).childFragmentManager.fragments.single { !it.isDetached }

    @Test
    fun mainTabShowsTheAccountsDevicesAndCameras() {
        val a = "A" + UUID.randomUUID().toString().take(6)
        val b = "B" + UUID.randomUUID().toString().take(6)
        signInWith(a to ("IPC" to 1), b to ("NVR" to 2))
        val main = openMain()
        // Waits for the last camera, channel 2 of B, so the whole list has been drawn before it is
        // read.
        waitFor("the cameras listed") { texts(main.window.decorView).contains("Cam $b 2") }
        val shown = texts(main.window.decorView)
        assertTrue(shown.containsAll(listOf("Cam $a", "Cam $a 1", "Cam $b", "Cam $b 1")))
        // AppStatus records the home page as the current page once the list shows.
        assertEquals("HOME", AppStatus.currentPage.get())

        // Signing out empties the list; the next sign-in loads that user's devices.
        EventBus.getDefault().post(LogoutEvent())
        ShadowLooper.idleMainLooper()
        assertFalse(texts(main.window.decorView).contains("Cam $a"))
        // Posting LoginEvent again brings back the same account's devices.
        EventBus.getDefault().post(LoginEvent())
        waitFor("the cameras listed again") { texts(main.window.decorView).contains("Cam $a 1") }
    }

    @Test
    fun deviceAddedFromTheHomesAddButtonIsListedWhenTheUserComesBack() {
        signInWith()
        val main = openMain()
        waitFor("the empty list") { texts(main.window.decorView).contains("No devices yet") }
        // The home's right title button opens ScanCodeActivity, which is then built from that
        // started intent.
        TestCloud.tap(main.findViewById(R.id.title_right_btn))
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val serial = "N" + UUID.randomUUID().toString().take(6)
        // The device is made known to the cloud before the scanned text that carries its serial is
        // posted.
        CloudStandIn.connectDevice(serial, "IPC", "Cam $serial", 1)
        EventBus.getDefault().post(ScanCodeEvent("www.example\r$serial\rABCDEF\rDS-2CD2143G0-I\rTAP"))
        // The scanner finishes on its own once it handles the scan event; the new device then
        // shows on the main tab, which is still open.
        waitFor("the scanner closed") { scanner.isFinishing }
        waitFor("the new camera listed") { texts(main.window.decorView).contains("Cam $serial 1") }
        assertFalse(texts(main.window.decorView).contains("No devices yet"))
    }

    @Test
    fun titleButtonSwitchesBetweenCardAndLineMode() {
        signInWith()
        // Starting in mode 2 gives the card page. One tap gives the line page and stores mode 1,
        // and a second tap returns to the card page.
        AppStatus.homeMode.set(2)
        val main = openMain()
        assertTrue(modePage(main) is HomeCardChannelListFragment)
        main.findViewById<View>(R.id.title_left_two_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(modePage(main) is HomeLineChannelListFragment)
        assertEquals(1, AppStatus.homeMode.get())
        main.findViewById<View>(R.id.title_left_two_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(modePage(main) is HomeCardChannelListFragment)
    }

    @Test
    fun pageAdaptersBindTheTitleBarToTheHomePage() {
        signInWith()
        AppStatus.homeMode.set(2)
        val main = openMain()
        val page = home(main)
        // Calls bindTitleBar with the real title buttons; the freshly made TextView and View
        // arguments are not looked at afterwards.
        fun bind(adapter: HomePageAdapter) = adapter.bindTitleBar(
            page, TextView(main), main.findViewById(R.id.title_left_one_btn), main.findViewById(R.id.title_left_two_btn),
            main.findViewById(R.id.title_left_three_btn), main.findViewById(R.id.title_right_btn), View(main),
            main.findViewById(R.id.title_call_btn), main.findViewById(R.id.title_web_btn)
        )
        // Card mode offers line mode only to users of the overseas areas.
        AppConfig.areaId.set(-1)
        // With area -1 the card adapter hides the mode button. With area 1 it shows the button,
        // and a tap on it then switches the home page to line mode.
        bind(CardPageAdapter())
        assertEquals(View.GONE, main.findViewById<View>(R.id.title_left_two_btn).visibility)
        AppConfig.areaId.set(1)
        bind(CardPageAdapter())
        // The call button opens the account's calls list.
        main.findViewById<View>(R.id.title_call_btn).performClick()
        assertEquals(CallingMessageListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.title_left_two_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(HomeMode.LINE, page.getCurrentMode())
        // Binding the line adapter makes the same button switch back to card mode and the card
        // page.
        bind(ChannelPageAdapter())
        main.findViewById<View>(R.id.title_left_two_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(HomeMode.CARD, page.getCurrentMode())
        assertTrue(modePage(main) is HomeCardChannelListFragment)
    }

    @Test
    fun shareHintBecomesABannerWhenCamerasAreListed() {
        val a = "A" + UUID.randomUUID().toString().take(6)
        signInWith(a to ("IPC" to 1))
        val main = openMain()
        waitFor("the camera listed") { CameraListUtils.getCameraList().isNotEmpty() }
        // Posted only after a camera is listed; a count of 2 fills the banner text with 2.
        EventBus.getDefault().post(ShareHintEvent(2, false))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.business_msg_layout).visibility)
        assertEquals(main.getString(R.string.share_head_hint, 2), main.findViewById<TextView>(R.id.business_msg_tv).text.toString())
        // A count of 0 withdraws it.
        EventBus.getDefault().post(ShareHintEvent(0))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, main.findViewById<View>(R.id.business_msg_layout).visibility)
    }

    @Test
    fun playbackButtonOpensThePickerOnlyWhenACameraCanPlayBack() {
        signInWith()
        val main = openMain()
        waitFor("the empty list loaded") { home(main).isAdded }
        main.findViewById<View>(R.id.title_left_one_btn).performClick()
        // With no camera, the playback button only shows a toast and starts nothing, so
        // nextStartedActivity is null.
        assertEquals(main.getString(R.string.no_device_record_playback), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)

        val a = "A" + UUID.randomUUID().toString().take(6)
        // Binds a camera with no name, then restarts the list loader so the home list fetches
        // again and picks the camera up.
        TestCloud.bind(a, "IPC", null, 1)
        DeviceManager.getListLoader<DeviceInfoExt, CameraInfoExt>().restart()
        waitFor("the camera listed") { CameraListUtils.getCameraList().isNotEmpty() }
        main.findViewById<View>(R.id.title_left_one_btn).performClick()
        assertEquals(PlaybackLineChannelListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchButtonOpensTheSearchWhoseTextNarrowsTheCamerasByName() {
        val a = "A" + UUID.randomUUID().toString().take(6)
        val b = "B" + UUID.randomUUID().toString().take(6)
        signInWith(a to ("IPC" to 2), b to ("NVR" to 1))
        val main = openMain()
        waitFor("the cameras listed") { texts(main.window.decorView).contains("Cam $b 1") }
        TestCloud.tap(main.findViewById(R.id.title_left_three_btn))
        // The left-three title button opens the search page, which is built here from the started
        // intent.
        val search = Robolectric.buildActivity(SearchLineChannelListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        fun find(text: String): List<String> {
            search.findViewById<EditText>(R.id.search_et).setText(text)
            // Keeps camera rows only. The pattern needs a trailing channel digit, so device rows
            // named Cam <serial> are dropped. The lower-case query "cam A…" still matches both of
            // A's cameras, so the search ignores case.
            return texts(rows(search)).filter { it.matches(Regex("Cam \\w+ \\d")) }
        }
        assertEquals(listOf("Cam $a 1", "Cam $a 2"), find("cam $a"))
        assertEquals(emptyList<String>(), find("nothing"))
        // When nothing is found, the select-all box is hidden.
        assertEquals(View.GONE, search.findViewById<View>(R.id.select_all_cb).visibility)
        assertEquals(listOf("Cam $b 1"), find("$b 1"))

        // Select all picks what is listed; confirm opens its live view.
        TestCloud.tap(search.findViewById(R.id.select_all_cb))
        TestCloud.tap(search.findViewById(R.id.certain_tv))
        val live = shadowOf(search).nextStartedActivity
        // Select all takes only what the filter left, channel 1 of B, and hands it to the live
        // view in EXTRA_DEVICE_CAMERAS.
        assertEquals(listOf(SimpleDeviceCameraPair(b, 1)), live.getParcelableArrayListExtra<SimpleDeviceCameraPair>(MainLivePlayFragment.EXTRA_DEVICE_CAMERAS))
    }

    /** Opens the playback picker by its route, for a result, as the playback page does. */
    private fun openPlaybackPicker(): PlaybackLineChannelListActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Request code 7 makes ARouter start the picker for a result; the captured intent is then
        // used to build the picker itself.
        ARouter.getInstance().build("/cameralist/playbackItemListActivity").navigation(caller, 7)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(PlaybackLineChannelListActivity::class.java, intent).setup().get()
    }

    /**
     * Measure spec 0 is UNSPECIFIED. A layout 5000 pixels tall lays the rows out as children, so
     * tap can find them by their text.
     */
    private fun rows(picker: Activity) = picker.findViewById<RecyclerView>(R.id.channel_list_rv).also {
        it.measure(0, 0); it.layout(0, 0, 1000, 5000)
    }

    private fun tap(list: RecyclerView, text: String) {
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
        // Runs the click's posted work, then lays the list out again so the rebound rows show the
        // new state before the next tap.
        ShadowLooper.idleMainLooper()
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
    }

    @Test
    fun playbackPickerTakesFourCamerasAndReturnsThemWithTheDay() {
        val nvr = "N" + UUID.randomUUID().toString().take(6)
        signInWith(nvr to ("NVR" to 6))
        // Loads the device list from the cloud before the picker opens, so the picker starts with
        // the NVR's cameras.
        DeviceRepository.getDeviceInfo().remote()
        val picker = openPlaybackPicker()
        val list = rows(picker)
        // The device takes as many of its cameras as fit.
        tap(list, "Cam $nvr")
        // Tapping the device row selects the first four of its six cameras and shows a toast with
        // the cap of 4.
        assertEquals(picker.getString(R.string.channel_select_max, 4), ShadowToast.getTextOfLatestToast())
        assertEquals("Selected(4)", picker.findViewById<TitleBar>(R.id.title_bar).findViewById<TextView>(R.id.title_bar_title).text.toString())
        // Channel 5 is refused while four cameras are picked. Dropping channel 2 frees a slot, so
        // the result is 1, 3, 4, 5.
        tap(list, "Cam $nvr 5")
        assertEquals(picker.getString(R.string.channel_select_max, 4), ShadowToast.getTextOfLatestToast())
        tap(list, "Cam $nvr 2")
        tap(list, "Cam $nvr 5")
        picker.findViewById<View>(R.id.certain_tv).performClick()
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val pairs = result.resultIntent.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")!!
        assertEquals(listOf(1, 3, 4, 5), pairs.map { it.channelNo })
        // The start time returned is local midnight of today.
        val day = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(day.timeInMillis, result.resultIntent.getLongExtra("com.hikvision.hikconnect.EXTRA_START_TIME", 0))
    }

    @Test
    fun playbackPickerLeavesOutSharedCamerasWithoutThePlaybackPermission() {
        val shared = "S" + UUID.randomUUID().toString().take(6)
        // Another account owns the device and shares it without playback.
        TestCloud.signIn("owner-$shared")
        TestCloud.bind(shared, "IPC", "Cam $shared", 1)
        // The device is shared with the test account with playback off, so the playback camera
        // list stays empty.
        CloudStandIn.share(shared, account, false)
        signInWith()
        DeviceRepository.getDeviceInfo().remote()
        assertTrue(CameraListUtils.getPlaybackCameraList().isEmpty())
        val picker = openPlaybackPicker()
        val list = rows(picker)
        tap(list, "Cam $shared 1")
        assertEquals(picker.getString(R.string.playback_no_permission), ShadowToast.getTextOfLatestToast())
        // Confirming with nothing picked leaves the picker open.
        picker.findViewById<View>(R.id.certain_tv).performClick()
        assertFalse(picker.isFinishing)
    }

    @Test
    fun cameraListServiceTellsWhatTheListHoldsAndGivesThePlaybackPicker() {
        val nvr = "N" + UUID.randomUUID().toString().take(6)
        signInWith(nvr to ("NVR" to 3))
        DeviceRepository.getDeviceInfo().remote()
        // CameraListService is obtained through ARouter by its interface.
        val service = ARouter.getInstance().navigation(CameraListService::class.java)
        val listed = DeviceManager.getDevice<DeviceInfoExt>(nvr).local()!!
        assertTrue(service.isCameraListDeviceSupported(listed))
        // A listed NVR with three channels gives the summary "1 devices, 3 cameras".
        assertEquals("1 devices, 3 cameras", service.getCameraListSummary())
        assertTrue(service.createCameraListFragment() is HomeChannelListFragment)

        val picked = ArrayList<List<SimpleDeviceCameraPair>>()
        // The playback picker fragment gets channel 1 of the NVR as already chosen. The callback
        // collects every list that the fragment hands back.
        val fragment = service.createCameraListWithCalendar(Calendar.getInstance(), arrayListOf(SimpleDeviceCameraPair(nvr, 1)), false,
            object : CameraListService.PlaybackChannelCallback {
                override fun returnSelectedChannels(list: List<SimpleDeviceCameraPair>, startTime: Long) {
                    picked.add(list)
                }
            })
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists for requireView.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.channel_list_rv).also { it.measure(0, 0); it.layout(0, 0, 1000, 5000) }
        // The playback's own camera is not offered again.
        assertFalse(texts(list).contains("Cam $nvr 1"))
        tap(list, "Cam $nvr 3")
        fragment.requireView().findViewById<View>(R.id.certain_tv).performClick()
        // single shows that the callback ran once, with channel 3 only.
        assertEquals(listOf(3), picked.single().map { it.channelNo })

        // Removing the only device by its serial empties the device list.
        service.removeCameraById(nvr)
        assertTrue(CameraListUtils.getDeviceList().isEmpty())
    }

    /** Opens a picker by its route for a result, with the channels given in. */
    private fun <T : Activity> openPicker(route: String, type: Class<T>, given: ArrayList<SimpleDeviceCameraPair>? = null): T {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The given channels go in as EXTRA_CHANNEL_LIST, or null when there are none; request
        // code 5 starts the picker for a result.
        ARouter.getInstance().build(route).withParcelableArrayList(BaseChannelListFragment.EXTRA_CHANNEL_LIST, given).navigation(caller, 5)
        return Robolectric.buildActivity(type, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
    }

    private fun expandList(screen: Activity) = screen.findViewById<ExpandableListView>(R.id.channel_expand_list).also {
        // Idles first so the expandable list's adapter is filled, then lays the list out 8000
        // pixels tall so its rows are children.
        ShadowLooper.idleMainLooper()
        it.measure(0, 0); it.layout(0, 0, 1000, 8000)
    }

    private fun tapRow(list: ExpandableListView, text: String, checkBox: Boolean = false) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
        // With checkBox set, this taps the row's device_check box instead of the row itself.
        if (checkBox) row.findViewById<View>(R.id.device_check).performClick() else row.performClick()
        ShadowLooper.idleMainLooper()
        list.measure(0, 0); list.layout(0, 0, 1000, 8000)
    }

    @Test
    fun collectionPickerStoresTheCamerasAsANamedCollection() {
        val a = "A" + UUID.randomUUID().toString().take(6)
        val t = "T" + UUID.randomUUID().toString().take(6)
        signInWith(a to ("NVR" to 2), t to ("IPC" to 1))
        CloudStandIn.assignToTenant(t, false)
        DeviceRepository.getDeviceInfo().remote()
        val picker = openPicker("/cameralist/CollectionLineChannelListActivity", CollectionLineChannelListActivity::class.java)
        val list = expandList(picker)
        // A device its installer disabled is not picked.
        tapRow(list, "Cam $t 1")
        assertEquals(picker.getString(R.string.tmt_device_disable), (ShadowDialog.getLatestDialog() as android.app.AlertDialog).let {
            it.findViewById<TextView>(android.R.id.message).text.toString() })
        ShadowDialog.getLatestDialog().dismiss()
        tapRow(list, "Cam $a 2")
        assertEquals("Selected(1)", picker.findViewById<TitleBar>(R.id.title_bar).findViewById<TextView>(R.id.title_bar_title).text.toString())
        picker.findViewById<View>(R.id.certain_tv).performClick()
        val nameDialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        nameDialog.findViewById<EditText>(R.id.channel_favorite_nameedit).setText("Gate")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Advances the main looper by 400 ms, so work posted with a delay after the name is
        // confirmed runs, and by then the picker is finishing.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(picker.isFinishing)
        val stored = FavoriteManager.getInstance().getFavorites().single { it.name == "Gate" }
        // The collection Gate holds only A's channel 2, stored by serial and channel.
        assertEquals(listOf(a to 2), stored.cameras.map { it.deviceSerial to it.channelNo })
        // A second collection of that name is refused.
        assertFalse(FavoriteManager.getInstance().checkFavorite(FavoriteInfo("Gate", -1L)))
    }

    @Test
    fun collectionPickerTakesUpToThirtyTwoCamerasWithTheAddedOnes() {
        val nvr = "N" + UUID.randomUUID().toString().take(6)
        signInWith(nvr to ("NVR" to 40))
        DeviceRepository.getDeviceInfo().remote()
        // Ten cameras are in the collection already: 22 more fit.
        val added = ArrayList((1..10).map { SimpleDeviceCameraPair(nvr, it) })
        val picker = openPicker("/cameralist/CollectionLineChannelListActivity", CollectionLineChannelListActivity::class.java, added)
        val list = expandList(picker)
        // Channels that are given in are left out of the list.
        assertFalse(texts(list).contains("Cam $nvr 1"))
        // Tapping the 40-channel device stops at 32 cameras in all, the ten given plus 22. The
        // title shows Selected(22) and a toast shows the cap.
        tapRow(list, "Cam $nvr")
        assertEquals(picker.getString(R.string.channel_select_max, 32), ShadowToast.getTextOfLatestToast())
        assertEquals("Selected(22)", picker.findViewById<TitleBar>(R.id.title_bar).findViewById<TextView>(R.id.title_bar_title).text.toString())
    }

    @Test
    fun liveViewPickerReturnsUpToFourChannels() {
        val nvr = "N" + UUID.randomUUID().toString().take(6)
        signInWith(nvr to ("NVR" to 6))
        DeviceRepository.getDeviceInfo().remote()
        val picker = openPicker("/cameralist/liveLineChannelListActivity", LiveLineChannelListActivity::class.java)
        val list = expandList(picker)
        // Ticking the device box selects the first four of its six channels and shows a toast with
        // the cap; confirm returns channels 1 to 4.
        tapRow(list, "Cam $nvr", checkBox = true)
        assertEquals(picker.getString(R.string.channel_select_max, 4), ShadowToast.getTextOfLatestToast())
        picker.findViewById<View>(R.id.certain_tv).performClick()
        val picked = shadowOf(picker).resultIntent.getParcelableArrayListExtra<SimpleDeviceCameraPair>(BaseChannelListFragment.EXTRA_CHANNEL_LIST)!!
        assertEquals(listOf(1, 2, 3, 4), picked.map { it.channelNo })
        assertTrue(picker.isFinishing)
    }

    @Test
    fun singleLiveViewPickerReturnsTheTappedChannel() {
        val a = "A" + UUID.randomUUID().toString().take(6)
        signInWith(a to ("NVR" to 2))
        DeviceRepository.getDeviceInfo().remote()
        val picker = openPicker("/cameralist/liveOneItemListActivity", LiveOneLineChannelListActivity::class.java, arrayListOf(SimpleDeviceCameraPair(a, 1)))
        val list = rows(picker)
        assertFalse(texts(list).contains("Cam $a 1"))
        // In the single picker a tap alone sets the result, with no confirm pressed. Channel 1,
        // given in, is not listed.
        tap(list, "Cam $a 2")
        val picked = shadowOf(picker).resultIntent.getParcelableArrayListExtra<SimpleDeviceCameraPair>(BaseChannelListFragment.EXTRA_CHANNEL_LIST)!!
        assertEquals(listOf(a to 2), picked.map { it.deviceSerial to it.channelNo })
    }
}
