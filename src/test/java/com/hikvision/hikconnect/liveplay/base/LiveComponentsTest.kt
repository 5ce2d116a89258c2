/*
 * Robolectric tests of live-page components: alarm outputs, the talk type dialog, the PTZ button
 * layout and speed bar, the quality, noise and supplement light pickers, and the intercom panel.
 * The device-backed tests sign in to TestCloud with a random account, bind one device and load it
 * through DeviceManager. They then use openLive, which starts MainLivePlayActivity straight from
 * an intent and registers an anonymous PlayController. That controller shows pages and attaches,
 * for each window, the per-window controller a test asks for. Device state is seeded and read back
 * with raw ISAPI requests through device(), or through OutputStore. The widget tests use a bare
 * Activity and touch the views directly.
 */
package com.hikvision.hikconnect.liveplay.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import org.robolectric.RuntimeEnvironment
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputActivity
import android.widget.CheckBox
import com.hikvision.hikconnect.library.view.CustomProgressBar
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.LivePlayExtras
import com.hikvision.hikconnect.liveplay.LivePlayPresenter
import com.hikvision.hikconnect.liveplay.base.component.intercom.page.IntercomPortraitFragment
import com.hikvision.hikconnect.liveplay.base.page.LivePlayLayout
import com.ys.ezplayer.common.GlobalHolder
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputPortraitFragment
import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.page.SupplementLightSetFragment
import com.hikvision.hikconnect.liveplay.PlayController
import com.hikvision.hikconnect.liveplay.base.component.noisecancelling.page.NoiseCancellingLevelFragment
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel
import unnamed.NoiseCancellingComponent
import com.hikvision.hikconnect.liveplay.base.component.intercom.widget.TalkTypeDialog
import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityPortraitFragment
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayActivity
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.liveplay.base.component.ptz.widget.IndexProgressBar
import com.hikvision.hikconnect.liveplay.base.component.ptz.widget.PtzAbilityLayout
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceAlarmOutputInfo
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import retrofit2.http.GET
import retrofit2.http.Path
import unnamed.R
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LiveComponentsTest {

    private val account = "u" + UUID.randomUUID()
    /**
     * The serial is "L" plus the first eight characters of a fresh UUID, so each test instance
     * binds its own device.
     */
    private val serial = "L" + UUID.randomUUID().toString().take(8)

    /** What the device keeps of an output control. */
    interface OutputStore {
        // Built through ISAPIFactory.emitter() and read with blockingFirst() to see what a page
        // sent to the device for an output id.
        @GET("/ISAPI/SecurityCP/control/outputs/{id}?format=json")
        fun control(@DeviceSerial serial: String, @Path("id") id: Int): Observable<ControlOutputReq>
    }

    /**
     * Clears devices that DeviceManager loaded for an earlier test's account.
     */
    @Before
    fun forgetTheLastAccountsDevices() = DeviceManager.clearCache()

    /** Signs in with one device of the kind (IPC, NVR ...) and loads it. */
    private fun signInWith(category: String) {
        TestCloud.signIn(account)
        TestCloud.bind(serial, category, "Cam $serial", 1)
        // Loading the device from the cloud here means the pages opened later can find it in
        // DeviceManager.
        DeviceManager.getDevice<DeviceInfoExt>(serial).remote()
    }

    /**
     * getChildAt counts laid-out rows, so this only works after the list has been laid out.
     */
    private fun row(page: Activity, position: Int): View =
        page.findViewById<RecyclerView>(R.id.alarm_output_rv).getChildAt(position)

    @Test
    fun alarmOutputSwitchTurnsTheDevicesOutputOverAndKeepsItOnFailure() {
        signInWith("IPC")
        // The third argument is the open state: output 3 starts off and unnamed, output 5 starts
        // on and is named "Siren".
        val outputs = arrayListOf(DeviceAlarmOutputInfo(3, true, false, null), DeviceAlarmOutputInfo(5, true, true, "Siren"))
        val intent = Intent(RuntimeEnvironment.getApplication(), AlarmOutputActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial)
            .putParcelableArrayListExtra("OutputAlarmConfigs", outputs)
        // The activity takes the device serial and the output list from the intent extras.
        val page = Robolectric.buildActivity(AlarmOutputActivity::class.java, intent).setup().get()
        // The list is given a size so RecyclerView creates rows for both outputs.
        page.findViewById<RecyclerView>(R.id.alarm_output_rv).layout(0, 0, 1000, 2000)
        // An unnamed output gets a generated label; output 3 shows as "Alarm Output 04".
        assertEquals("Alarm Output 04", row(page, 0).findViewById<TextView>(R.id.alarm_output_textview).text.toString())
        assertEquals("Siren", row(page, 1).findViewById<TextView>(R.id.alarm_output_textview).text.toString())

        // The second output (number 5) is on: a tap asks the device to close it.
        row(page, 1).findViewById<View>(R.id.alarm_output_switch).performClick()
        // The list entry only turns closed once the device answers, so the test waits for it.
        waitFor("the output closed") { !page.alarmOutputList[1].isOpen }
        val store = ISAPIFactory.emitter().create(OutputStore::class.java)
        // The device now holds "close" in the control record for output 5, while output 3 keeps
        // its earlier state.
        assertEquals("close", store.control(serial, 5).blockingFirst().OutputsCtrl!!.sch)
        assertFalse(page.alarmOutputList[0].isOpen)

        // The device no longer answers this account: the output stays as it was.
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn("other" + UUID.randomUUID()))
        // With the session id now belonging to another account, the tap on output 3 (which is off)
        // fails.
        row(page, 0).findViewById<View>(R.id.alarm_output_switch).performClick()
        // The failure shows as a toast, and the output stays off.
        waitFor("the failure shown") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.hc_public_operational_fail) }
        assertFalse(page.alarmOutputList[0].isOpen)
    }

    @Test
    fun talkTypeDialogReportsTheChosenTalkType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chosen = ArrayList<Int>()
        // Each call opens a fresh dialog, taps one of its views and returns the dialog so its
        // state can be checked.
        fun choose(id: Int): TalkTypeDialog {
            val dialog = TalkTypeDialog(activity)
            dialog.listener = TalkTypeDialog.OnTalkTypeListener { chosen.add(it) }
            dialog.show()
            dialog.findViewById<View>(id).performClick()
            ShadowLooper.idleMainLooper()
            return dialog
        }
        // The NVR choice reports 0 and closes the dialog; the IPC choice reports 1.
        assertFalse(choose(R.id.voicetalk_nvr_layout).isShowing)
        choose(R.id.voicetalk_ipc_layout)
        // Cancel closes the dialog and chooses nothing.
        assertFalse(choose(R.id.voicetalk_cancel_btn).isShowing)
        // Cancel adds nothing, so exactly the two choices are recorded, in order.
        assertEquals(listOf(0, 1), chosen)
    }

    /**
     * A raw touch at (x, 0) with zero times, dispatched straight to the view.
     */
    private fun touch(view: View, action: Int, x: Float = 0f) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))

    @Test
    fun ptzAbilityLayoutSendsItsCommandWhileAButtonIsHeldAndPicksASpeed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = PtzAbilityLayout(activity, null)
        // The first command belongs to the add button and the second to the subtract button.
        layout.setCommand(11, 12)
        val sent = ArrayList<Pair<Int, Boolean>>()
        layout.setOnAbilityClickListener { command, isStop -> sent.add(command to isStop) }
        // Each button sends its command with isStop false on press and true on release.
        for (id in listOf(R.id.ptz_add_btn, R.id.ptz_pop_length_subtract)) {
            touch(layout.findViewById(id), MotionEvent.ACTION_DOWN)
            touch(layout.findViewById(id), MotionEvent.ACTION_UP)
        }
        assertEquals(listOf(11 to false, 11 to true, 12 to false, 12 to true), sent)
        // A touch taken over by a parent (cancelled) stops the move too.
        touch(layout.findViewById(R.id.ptz_add_btn), MotionEvent.ACTION_DOWN)
        // A cancelled touch also sends the stop, just as a release does.
        touch(layout.findViewById(R.id.ptz_add_btn), MotionEvent.ACTION_CANCEL)
        assertEquals(listOf(11 to false, 11 to true), sent.takeLast(2))

        // The speed bar takes the place of the buttons; a release picks the site under it.
        layout.setShowSpeedBar(true)
        // Showing the speed bar hides the function buttons and shows the IndexProgressBar.
        assertEquals(View.GONE, layout.findViewById<View>(R.id.ptz_function_layout).visibility)
        val bar = layout.indexProgressBar
        assertEquals(View.VISIBLE, bar.visibility)
        val picked = ArrayList<Int>()
        bar.setOnGetSiteClickListener { picked.add(it) }
        // The bar is given a 700 px width and drawn once, so its sites have positions before any
        // touch arrives.
        bar.layout(0, 0, 700, 60)
        bar.draw(Canvas(Bitmap.createBitmap(700, 60, Bitmap.Config.ARGB_8888)))
        // On the 700 px bar, a release at x 300 picks site 3 and a release at x 699 picks site 7.
        touch(bar, MotionEvent.ACTION_UP, 300f)
        touch(bar, MotionEvent.ACTION_UP, 699f)
        assertEquals(listOf(3, 7), picked)
    }

    /** The device's raw answer to an ISAPI request. */
    private fun device(request: String): String = TestCloud.device(serial, request)

    /** Opens the live page on the device's channel 1; returns its fragment and a page shower. */
    private fun openLive(controller: ((LivePlayView) -> LiveController)? = null): Pair<MainLivePlayFragment, PlayController> {
        // The page opens on channel 1 of the test's device, passed as a one-item camera list.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainLivePlayActivity::class.java)
            .putParcelableArrayListExtra(MainLivePlayFragment.EXTRA_DEVICE_CAMERAS, arrayListOf(SimpleDeviceCameraPair(serial, 1)))
        val live = Robolectric.buildActivity(MainLivePlayActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = live.supportFragmentManager.findFragmentById(R.id.root_layout) as MainLivePlayFragment
        // The anonymous PlayController calls the test's factory for each window to build its
        // controller, or attaches none when no factory is given.
        val pages = object : PlayController(fragment) {
            override fun createController(view: LivePlayView): LiveController? = controller?.invoke(view)
        }
        // Registering with the component manager is what lets the controller show pages and create
        // per-window controllers.
        fragment.componentManager!!.addComponent(pages)
        // The page loads the device asynchronously; the helper returns only once the current
        // state's device info is known.
        waitFor("the window's device known") { fragment.currentState?.load()?.deviceInfo != null }
        return fragment to pages
    }

    /**
     * Returns the first TextView with exactly this text, searched depth-first under page; it
     * throws if there is none.
     */
    private fun option(page: View, text: String): View =
        views(page).first { it is TextView && it.text.toString() == text }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun recorderQualityPickerAsksTheRecorderForItsOwnCompression() {
        signInWith("NVR")
        val (_, pages) = openLive()
        val picker = QualityPortraitFragment()
        pages.show(picker)
        ShadowLooper.idleMainLooper()
        val page = picker.requireView()
        // drop(1) removes option_layout itself, so only its option TextViews are compared, in
        // order.
        assertEquals(listOf("Clear", "Basic", "Device Custom"), views(page.findViewById(R.id.option_layout)).drop(1).map { (it as TextView).text.toString() })
        option(page, "Device Custom").performClick()
        // The picker closes at once; the request still reaches the recorder.
        assertFalse(picker.isAdded)
        // The custom choice reaches the recorder as a compressMode holding "hostCustom", so the
        // test waits for the device to show it.
        waitFor("the recorder asked") { device("GET /ISAPI/Streaming/channels/101/compressMode?format=json\r\n").contains("hostCustom") }
    }

    @Test
    fun noiseLevelPickerSetsThePlayersNoiseCancelling() {
        signInWith("IPC")
        // Each window gets a NoiseCancellingComponent, which the test later fetches from
        // pages.controllers.
        val (fragment, pages) = openLive { NoiseCancellingComponent(it) }
        val window = fragment.livePlayViews().single()
        // The level is only taken while the player runs, so play must start first.
        fragment.startAllPlay()
        waitFor("the camera playing") { window.playController?.playStatus == PlayStatus.PLAYING }
        val component = pages.controllers[window] as NoiseCancellingComponent
        // Opens a fresh picker, taps the option with this text in the loop_min wheel, confirms,
        // and checks that the picker closed.
        fun choose(text: String) {
            val picker = NoiseCancellingLevelFragment()
            pages.show(picker)
            ShadowLooper.idleMainLooper()
            option(picker.requireView().findViewById(R.id.loop_min), text).performClick()
            picker.requireView().findViewById<View>(R.id.confirm_btn).performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(picker.isAdded)
        }
        choose("3")
        // While playing, choosing "3" sets the component's level to THREE.
        assertEquals(NoiseCancellingLevel.THREE, component.noiseCancellingLevel)
        // A stopped player takes no level: the window keeps the one it has.
        window.playController!!.stopPlay()
        // After stopPlay, choosing "2" leaves the level at THREE.
        choose("2")
        assertEquals(NoiseCancellingLevel.THREE, component.noiseCancellingLevel)
    }

    @Test
    fun supplementLightPageSetsTheCamerasLight() {
        signInWith("IPC")
        val light = "/ISAPI/Image/channels/1/supplementLight"
        // Seeds the camera's light: mode close, regulation mode auto, white brightness 40.
        device("PUT $light\r\n<SupplementLight><supplementLightMode>close</supplementLightMode>" +
            "<mixedLightBrightnessRegulatMode>auto</mixedLightBrightnessRegulatMode><whiteLightBrightness>40</whiteLightBrightness></SupplementLight>")
        // LivePlayExtras is the per-window controller that reads the light settings, which the
        // page shows.
        val (fragment, pages) = openLive { LivePlayExtras(it) }
        val extras = pages.controllers[fragment.livePlayViews().single()] as LivePlayExtras
        waitFor("the light read") { extras.supplementLightResponse != null }
        fun open(): View {
            val page = SupplementLightSetFragment()
            pages.show(page)
            ShadowLooper.idleMainLooper()
            return page.requireView()
        }
        // The camera's light is off: the page shows it so and sends nothing for it.
        var page = open()
        // The page checks the close box for the seeded mode.
        assertTrue(page.findViewById<CheckBox>(R.id.cb_supplement_light_close).isChecked)
        // The limit is moved to 70 before the auto box is tapped, so that tap sends mode
        // colorVuWhiteLight together with brightness 70.
        page.findViewById<CustomProgressBar>(R.id.seekBar_supplement_light_limit).progress = 70
        page.findViewById<CheckBox>(R.id.cb_supplement_light_auto).performClick()
        waitFor("the smart light on") { device("GET $light\r\n").contains("<supplementLightMode>colorVuWhiteLight</supplementLightMode>") }
        assertTrue(device("GET $light\r\n").contains("<whiteLightBrightness>70</whiteLightBrightness>"))

        // Confirm sets the brightness limit alone.
        waitFor("the page told") { extras.supplementLightResponse?.whiteLightBrightness == 70 }
        page = open()
        assertTrue(page.findViewById<CheckBox>(R.id.cb_supplement_light_auto).isChecked)
        page.findViewById<CustomProgressBar>(R.id.seekBar_supplement_light_limit).progress = 20
        // Confirm with the limit at 20 changes the device's brightness to 20 and keeps the
        // colorVuWhiteLight mode.
        page.findViewById<View>(R.id.confirm_btn).performClick()
        waitFor("the limit set") { device("GET $light\r\n").contains("<whiteLightBrightness>20</whiteLightBrightness>") }
        assertTrue(device("GET $light\r\n").contains("colorVuWhiteLight"))
    }

    @Test
    fun liveAlarmOutputPanelSwitchesTheDevicesOutputs() {
        signInWith("IPC")
        // Seeds two outputs on the device: 1 named "Siren" and off, 2 named "Light" and on.
        device("PUT /ISAPI/System/IO/outputs?format=json\r\n{\"OutputList\":[{\"Output\":{\"id\":1,\"name\":\"Siren\",\"status\":\"off\"}}," +
            "{\"Output\":{\"id\":2,\"name\":\"Light\",\"status\":\"on\"}}]}")
        val (fragment, pages) = openLive { LivePlayPresenter(it) }
        val presenter = pages.controllers[fragment.livePlayViews().single()] as LivePlayPresenter
        // The presenter reads the outputs asynchronously, so the panel is opened only after its
        // list is set.
        waitFor("the outputs read") { presenter.outputList != null }
        val panel = AlarmOutputPortraitFragment()
        pages.show(panel)
        ShadowLooper.idleMainLooper()
        val list = panel.requireView().findViewById<RecyclerView>(R.id.alarm_output_rv)
        // Laying out the list creates both rows, so the second one can show "Light".
        list.layout(0, 0, 1000, 1000)
        assertEquals("Light", list.getChildAt(1).findViewById<TextView>(R.id.alarm_output_textview).text.toString())
        // Tapping the first row opens the Siren; the device control record then says "open" and
        // the presenter's copy says "on".
        list.getChildAt(0).findViewById<View>(R.id.alarm_output_switch).performClick()
        waitFor("the siren on") { panel.getAlarmOutputList()[0].isOpen }
        val store = ISAPIFactory.emitter().create(OutputStore::class.java)
        assertEquals("open", store.control(serial, 1).blockingFirst().OutputsCtrl!!.sch)
        assertEquals("on", presenter.outputList!![0].Output.status)
    }

    @Test
    fun intercomPanelTalksWhileTheButtonIsHeld() {
        signInWith("IPC")
        val (fragment, pages) = openLive()
        val panel = IntercomPortraitFragment()
        // The panel is shown in page_container, and while it is open the play windows take no
        // interaction.
        pages.show(panel, R.id.page_container)
        ShadowLooper.idleMainLooper()
        val windows = fragment.requireView().findViewById<LivePlayLayout>(R.id.play_layout)
        assertFalse(windows.interactionEnabled)
        val button = panel.requireView().findViewById<View>(R.id.control_button)
        val text = panel.requireView().findViewById<TextView>(R.id.intercom_text)
        assertEquals(panel.getString(R.string.press_to_talk_release_to_listen), text.text.toString())
        // Pressing the button switches the text to "talking"; the device then appears in
        // GlobalHolder.talkStates until the button is released.
        touch(button, MotionEvent.ACTION_DOWN)
        assertEquals(panel.getString(R.string.talking), text.text.toString())
        waitFor("the device hearing") { GlobalHolder.talkStates.contains(serial) }
        touch(button, MotionEvent.ACTION_UP)
        waitFor("the device heard again") { !GlobalHolder.talkStates.contains(serial) }
        // Closing the panel lets the windows move again.
        panel.requireView().findViewById<View>(R.id.close_button).performClick()
        // Closing the panel removes it and lets the windows take interaction again.
        ShadowLooper.idleMainLooper()
        assertFalse(panel.isAdded)
        assertTrue(windows.interactionEnabled)
        // The closed panel no longer follows the selected window's controller.
        assertTrue(pages.listeners.isEmpty())
    }
}
