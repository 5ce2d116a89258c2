/*
 * Runs camera and panel settings pages under Robolectric against CloudStandIn and the Sadp LAN
 * search. Before each test it signs in, connects and adds a camera and a panel, and fetches the
 * device list into the cache. Pages are reached from the settings list through
 * DeviceSettingService and follow(), or built directly from an intent. Other helpers tap cells of
 * the area grid, finish slider drags and overwrite the cached capability flags. Loading and saving
 * run in the background, so waitFor advances the main looper until a condition holds. Most tests
 * then rebuild a page from the same intent to show the saved value is read back.
 */
package com.hikvision.hikconnect.devicesetting

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.devicesetting.area.AreaDrawingActivity
import com.hikvision.hikconnect.devicesetting.cloud.CloudPlanActivity
import com.hikvision.hikconnect.devicesetting.detection.MotionDetectionActivity
import com.hikvision.hikconnect.devicesetting.light.LightBrightSettingActivity
import com.hikvision.hikconnect.devicesetting.light.LightSettingActivity
import com.hikvision.hikconnect.devicesetting.micphone.MicphoneVoiceActivity
import com.hikvision.hikconnect.devicesetting.relay.RelayOutputActivity
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordActivity
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordHomeActivity
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordHomeFragment
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordWifiErrorFragment
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.devicesetting.widget.DrawAreaView
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOperateApi
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import com.hikvision.sadp.Sadp
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import com.ys.devicemgr.model.DeviceCacheInfo
import com.ys.devicemgr.model.ability.DeviceSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.MotionAreaRequest
import unnamed.R
import java.time.Duration
import java.util.UUID

/** The settings pages of a camera (motion area, alarm light, microphone, cloud storage, LAN password) and a panel (relay outputs). */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingJobsTest {

    /**
     * Each serial is a letter followed by the first eight hex characters of a random UUID, so
     * tests never share devices.
     */
    private val camera = "C" + UUID.randomUUID().toString().take(8)
    private val panel = "P" + UUID.randomUUID().toString().take(8)

    @Before
    fun signInWithACameraAndAPanel() {
        DeviceManager.clearCache()
        TestCloud.signIn()
        CloudStandIn.connectDevice(camera, "IPC", "Porch", 2)
        CloudStandIn.connectDevice(panel, "AXIOM2", "Panel", 1)
        // Both devices are added to the signed-in account with blocking execute() calls. The
        // remote fetch that follows fills DeviceCacheInfo, which support() and the pages read.
        val api = RetrofitFactory.createV3().create(DeviceOperateApi::class.java)
        api.addDevice(camera, "ABCDEF")!!.execute()
        api.addDevice(panel, "ABCDEF")!!.execute()
        DeviceRepository.getDeviceInfo().remote()
    }

    /**
     * Each round idles the main looper 50 ms of virtual time, then sleeps 10 ms of real time so
     * background threads can post. After 200 rounds (10 s of looper time) it throws an
     * AssertionError naming the wait.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    /**
     * The starting activity only receives openDeviceSettingPage's startActivity; follow() then
     * builds the settings page from that intent.
     */
    private fun openSettings(serial: String): DeviceSettingActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(DeviceSettingService::class.java).openDeviceSettingPage(from, serial)
        return follow(from, DeviceSettingActivity::class.java)
    }

    /**
     * Finds the settings row whose label matches the string resource. first() throws
     * NoSuchElementException when no row has that label.
     */
    private fun row(settings: Activity, label: Int): View = settings.findViewById<LinearLayout>(R.id.setting_container).let { c ->
        (0 until c.childCount).map { c.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.setting_label).text.toString() == settings.getString(label) }
    }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each started page can be
     * followed only once. The class check fails if a different page was started.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun <T : Activity> open(settings: Activity, label: Int, type: Class<T>): T {
        row(settings, label).performClick()
        return follow(settings, type)
    }

    /**
     * Taps the centre of a cell in a grid of 22 columns by 18 rows. On a 1100×900 view, row 2
     * column 3 maps to x = 3.5 × 1100 / 22 = 175 and y = 2.5 × 900 / 18 = 125.
     */
    private fun touch(view: View, row: Int, column: Int) {
        val x = (column + 0.5f) * view.width / 22
        val y = (row + 0.5f) * view.height / 18
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Setting progress from code does not end a drag, so the listener's onStopTrackingTouch is
     * called directly, as a finished drag would call it.
     */
    private fun stopSeek(seekBar: SeekBar, progress: Int) {
        seekBar.progress = progress
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
    }

    /**
     * Replaces the whole DeviceSupport object, so every flag not set in the block goes back to its
     * default. !! fails if the device was not cached by the setup fetch.
     */
    private fun support(serial: String, flags: DeviceSupport.() -> Unit) {
        DeviceCacheInfo.get(serial)!!.deviceSupport = DeviceSupport().apply(flags)
    }

    @Test
    fun cameraMotionAreaIsDrawnSavedAndReadBack() {
        val settings = openSettings(camera)
        val motion = open(settings, R.string.device_setting_motion, MotionDetectionActivity::class.java)
        motion.findViewById<View>(R.id.draw_area_btn).performClick()
        val draw = follow(motion, AreaDrawingActivity::class.java)
        // Touches need the stored area to be loaded first.
        waitFor("area read") { draw.mLoadingDisplayLayout.visibility == View.GONE }
        // Its live view link opens the camera's live view.
        draw.findViewById<View>(R.id.start_priview_tv).performClick()
        assertTrue(shadowOf(draw).nextStartedActivity != null)
        waitFor("laid out") { draw.mDisplayView.width > 0 }
        // Picks the top-left region and the cell in the last row and last column (17 and 21,
        // counting from 0).
        touch(draw.mDisplayView, 2, 3)
        touch(draw.mDisplayView, 17, 21)
        draw.findViewById<View>(R.id.title_bar_right_save).performClick()
        waitFor("saved") { ShadowToast.getTextOfLatestToast() == draw.getString(R.string.kModifySucc) }

        val again = Robolectric.buildActivity(MotionDetectionActivity::class.java, motion.intent).setup().get()
        // A new page built from the motion page's intent has to load the saved area from the
        // device. Exactly the two touched cells are set in the flat array.
        waitFor("area shown") { again.areaView.selectState[2][3] }
        assertTrue(again.areaView.selectState[17][21])
        assertEquals(2, again.areaView.getSelectArray().count { it.toInt() == 1 })
    }

    @Test
    fun anEmptyAreaIsSavedOnlyWhenConfirmedAndAnIsapiAreaKeepsItsCells() {
        // The ISAPI flag is set before the page is built so it reads the area through that path.
        support(camera) { supportIsapi = 1 }
        val draw = Robolectric.buildActivity(AreaDrawingActivity::class.java, Intent()
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", camera).putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)).setup().get()
        waitFor("empty area read") { draw.isLoaded }
        draw.findViewById<View>(R.id.title_bar_right_save).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(draw.getString(R.string.motion_detection_has_not_selected), shadowOf(ask).message.toString())
        // Declining the empty-area prompt saves nothing, and reading the area back gives an empty
        // Optional.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MotionAreaRequest(camera, 1).rxGet().blockingFirst().let { !it.isPresent })

        waitFor("laid out") { draw.mDisplayView.width > 0 }
        // Row 0 column 9 is flat index 0 × 22 + 9 = 9, the only set cell in the stored map.
        touch(draw.mDisplayView, 0, 9)
        draw.findViewById<View>(R.id.title_bar_right_save).performClick()
        waitFor("saved") { ShadowToast.getTextOfLatestToast() == draw.getString(R.string.kModifySucc) }
        val stored = MotionAreaRequest(camera, 1).rxGet().blockingFirst().get()
        assertEquals(listOf(9), stored.mapArray.indices.filter { stored.mapArray[it].toInt() == 1 })
    }

    @Test
    fun aDeviceThatCannotBeReadShowsNoArea() {
        val draw = Robolectric.buildActivity(AreaDrawingActivity::class.java, Intent()
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", camera).putExtra("FORCE_ISAPI", true)).setup().get()
        // The pass-through refuses a session that has ended.
        YSNetSDK.getInstance().setSessionId("ended")
        // The query is issued again after the session is ended, so the failure layout comes from
        // this call.
        draw.presenter.queryMotion(camera, 1, true)
        waitFor("failure shown") { draw.mLoadingDisplayFailLayout.visibility == View.VISIBLE }
    }

    @Test
    fun alarmLightLinksToMotionAndItsBrightnessIsSet() {
        support(camera) { supportAlarmLight = 1 }
        val settings = openSettings(camera)
        val light = open(settings, R.string.device_setting_light, LightSettingActivity::class.java)
        // Linkage reads as off at first, and the link-area section stays hidden while it is off.
        waitFor("linkage read") { light.lightLinkageEnabled == false }
        assertEquals(View.GONE, light.findViewById<View>(R.id.ly_link_area).visibility)
        light.findViewById<View>(R.id.switch_link).performClick()
        // The switch state changes only after the page saves, so the test waits for it.
        waitFor("linkage on") { light.findViewById<HikSwitchButton>(R.id.switch_link).isSwitchOn() }
        assertEquals(View.VISIBLE, light.findViewById<View>(R.id.ly_link_area).visibility)

        light.findViewById<View>(R.id.ly_light_bright_setting).performClick()
        val bright = follow(light, LightBrightSettingActivity::class.java)
        // The light has no brightness stored yet: the page says it could not read it.
        waitFor("no brightness") { ShadowToast.getTextOfLatestToast() == bright.getString(R.string.hc_public_operational_fail) }
        // A single finished drag to 70 is what sets the brightness.
        stopSeek(bright.findViewById(R.id.seek_bar), 70)
        waitFor("brightness set") { bright.brightness == 70 }

        val again = Robolectric.buildActivity(LightBrightSettingActivity::class.java, bright.intent).setup().get()
        waitFor("brightness read back") { again.findViewById<SeekBar>(R.id.seek_bar).progress == 70 }
        // The light page is rebuilt too, to show the linkage saved above.
        val lightAgain = Robolectric.buildActivity(LightSettingActivity::class.java, light.intent).setup().get()
        waitFor("linkage read back") { lightAgain.findViewById<HikSwitchButton>(R.id.switch_link).isSwitchOn() }
    }

    @Test
    fun microphoneVolumeIsSetAndReadBack() {
        val mic = open(openSettings(camera), R.string.device_setting_micphone, MicphoneVoiceActivity::class.java)
        // The first read gives 50; the change is made only after it arrives.
        waitFor("volume read") { mic.value == 50 }
        stopSeek(mic.seekBar, 80)
        waitFor("volume set") { mic.value == 80 }
        val again = Robolectric.buildActivity(MicphoneVoiceActivity::class.java, mic.intent).setup().get()
        waitFor("volume read back") { again.seekBar.progress == 80 }
    }

    @Test
    fun panelRelayOutputsAreSwitchedAndRenamed() {
        val relays = open(openSettings(panel), R.string.device_setting_relay, RelayOutputActivity::class.java)
        val list = relays.findViewById<LinearLayout>(R.id.relay_container)
        waitFor("outputs shown") { list.childCount == 2 }
        (list.getChildAt(0) as Switch).performClick()
        list.getChildAt(1).performLongClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.findViewById<EditText>(R.id.relay_name_input).setText("Garage")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("renamed") { (list.getChildAt(1) as? Switch)?.text?.toString() == "Garage" }

        val again = Robolectric.buildActivity(RelayOutputActivity::class.java, relays.intent).setup().get()
        val read = again.findViewById<LinearLayout>(R.id.relay_container)
        waitFor("read back") { read.childCount == 2 }
        // The first output stays on, and the second keeps its new name but is still off.
        assertTrue((read.getChildAt(0) as Switch).isChecked)
        assertEquals("Garage", (read.getChildAt(1) as Switch).text.toString())
        assertFalse((read.getChildAt(1) as Switch).isChecked)
    }

    @Test
    fun relayStatusFailureKeepsTheCloudsErrorCode() {
        // Another account's panel: the cloud answers "device not found" (2000).
        val page = Robolectric.buildActivity(RelayOutputActivity::class.java, Intent()
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", "NOTMINE1")).setup().get()
        // The cloud's error code is added in parentheses after the generic failure text.
        waitFor("failure said") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.hc_public_operational_fail) + " (2000)" }
    }

    @Test
    fun cloudRecordingIsSwitchedOnForAChannelWithAPlan() {
        // A plan is seeded for channel 1 only.
        CloudStandIn.addCloudPlan(camera, 1, "WEEK", "until 2027-01-31")
        val plans = open(openSettings(camera), R.string.device_setting_cloud, CloudPlanActivity::class.java)
        val list = plans.findViewById<RecyclerView>(R.id.cloud_plan_list)
        waitFor("plans shown") { list.childCount == 4 }
        // The first row's text is the plan string formatted with "7"; the third reads not opened.
        assertEquals(plans.getString(R.string.cloud_plan, "7"), list.getChildAt(0).findViewById<TextView>(R.id.cloud_plan_text).text.toString())
        assertEquals(plans.getString(R.string.not_opened), list.getChildAt(2).findViewById<TextView>(R.id.cloud_plan_text).text.toString())
        // A channel without a plan cannot record: its switch does nothing.
        assertFalse(list.getChildAt(3).findViewById<View>(R.id.cloud_plan_switch).hasOnClickListeners())
        list.getChildAt(1).findViewById<View>(R.id.cloud_plan_switch).performClick()
        // The second row's switch turns recording on, and the adapter's data marks it checked.
        waitFor("switched") { plans.adapter.dataList[1].checked }

        val again = Robolectric.buildActivity(CloudPlanActivity::class.java, plans.intent).setup().get()
        waitFor("read back") { again.adapter.dataList.size == 4 }
        assertTrue(again.adapter.dataList[1].checked)
        assertFalse(again.adapter.dataList[3].checked)
    }

    @Test
    fun devicePasswordIsResetOnTheLan() {
        // Puts the camera on the LAN search with an address, a port and the password "old".
        Sadp.plugIn(camera, "192.168.1.64", 8000, "old")
        val home = open(openSettings(camera), R.string.device_setting_reset_password, ResetPasswordHomeActivity::class.java)
        waitFor("device found") { home.supportFragmentManager.findFragmentById(R.id.reset_password_container) is ResetPasswordHomeFragment }
        home.findViewById<View>(R.id.title_bar_right_save).performClick()
        // Saving with an empty password field is refused with a toast and starts no reset.
        assertEquals(home.getString(R.string.kErrorApplicationPasswordNull), ShadowToast.getTextOfLatestToast())
        home.findViewById<EditText>(R.id.edit_device_password).setText("N3wPass!")
        home.findViewById<View>(R.id.title_bar_right_save).performClick()
        // After a successful reset the home page finishes and starts the result page.
        waitFor("reset") { home.isFinishing }
        val done = follow(home, ResetPasswordActivity::class.java)
        assertEquals(done.getString(R.string.reset_password_lan_done, camera), done.findViewById<TextView>(R.id.reset_password_result).text.toString())
        // The new password has reached the device found on the LAN.
        assertEquals("N3wPass!", Sadp.passwordOf(camera))
    }

    @Test
    fun aDeviceNotOnTheLanAsksToJoinItsWifi() {
        // Without a LAN entry the search finds nothing, so the page shows the Wi-Fi error
        // fragment, whose button opens the system Wi-Fi settings.
        Sadp.unplug(camera)
        val home = Robolectric.buildActivity(ResetPasswordHomeActivity::class.java, Intent()
            .putExtra(ResetPasswordHomeActivity.EXTRA_DEVICE_SERIAL, camera)).setup().get()
        waitFor("not found") { home.supportFragmentManager.findFragmentById(R.id.reset_password_container) is ResetPasswordWifiErrorFragment }
        home.findViewById<View>(R.id.go_set_wifi).performClick()
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(home).nextStartedActivity.action)
    }
}
