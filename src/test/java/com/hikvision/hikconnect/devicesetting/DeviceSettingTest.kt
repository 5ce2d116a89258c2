/*
 * Drives the device settings pages of a bound device against a test cloud, with one fresh account
 * and one alarm panel per test. Each page is reached the way a user would reach it: a click
 * records an Intent on the current Activity's shadow, `follow` checks which page it names, and
 * then Robolectric builds that page from the same Intent, extras included. Background loading is
 * awaited by `waitFor`, which pumps the main looper. Every change is checked by reading it back,
 * either by refreshing the device cache from the remote source or by opening a fresh page.
 */
package com.hikvision.hikconnect.devicesetting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.eventpush.EventMessagePushActivity
import com.hikvision.hikconnect.devicesetting.line.LineSwitchActivity
import com.hikvision.hikconnect.devicesetting.transfer.DevTransferSuccessActivity
import com.hikvision.hikconnect.devicesetting.transfer.DeviceTransferActivity
import android.app.AlertDialog
import android.content.DialogInterface
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.devicesetting.modifyname.ModifyDeviceNameActivity
import com.hikvision.hikconnect.devicesetting.port.DevicePortInfoActivity
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import com.ys.devicemgr.model.DeviceCacheInfo
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PageClickListener
import unnamed.R
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DeviceSettingTest {

    /**
     * JUnit builds a new instance for each test method, so each test binds its own serial and
     * signs in its own account, and no bindings are shared between tests.
     */
    private val serial = "D" + UUID.randomUUID().toString().take(8)
    private val account = "u" + UUID.randomUUID()

    /**
     * Order matters: the cache is cleared before sign-in, and the remote refresh comes last, so
     * `DeviceCacheInfo` already holds the panel when a settings page reads it.
     */
    @Before
    fun signInWithAnAlarmPanel() {
        DeviceManager.clearCache()
        TestCloud.signIn(account)
        TestCloud.bind(serial, "AXIOM2", "Panel", 1)
        DeviceRepository.getDeviceInfo().remote()
    }

    /**
     * Each of the 200 rounds advances simulated main-looper time by 50 ms, checks the condition,
     * then sleeps 10 ms of real time so background threads can post their results. The limit is
     * about 10 s of simulated time and 2 s of real sleep; after that the AssertionError names
     * `what`.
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
     * The rows come back in view order, and the tests address them by index: 0 is the name, 1 the
     * line link, 2 the ports, 3 the transfer and 4 the event push.
     */
    private fun rows(page: Activity) = page.findViewById<LinearLayout>(R.id.setting_container).let { c ->
        (0 until c.childCount).map { c.getChildAt(it) }
    }

    private fun value(row: View) = row.findViewById<TextView>(R.id.setting_value).text.toString()

    /** The home page's settings button (an alarm panel's single-device page) opens the settings. */
    private fun openSettingsFromHome(): DeviceSettingActivity {
        // The start Intent recorded on the host is checked and then used to build the page, so
        // whatever extras the click listener put on it reach `DeviceSettingActivity`.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageClickListener(home, 1).onClick(View(home))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(DeviceSettingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DeviceSettingActivity::class.java, intent).setup().get()
    }

    /**
     * `nextStartedActivity` removes the Intent from the shadow's queue, so each click can be
     * followed only once. The Intent is returned too, so that a result can later be delivered
     * against it with `receiveResult`.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): Pair<Intent, T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent to Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun deviceIsRenamedAndTheLineLinkSwitchedFromItsSettings() {
        val settings = openSettingsFromHome()
        // The destructuring needs at least three rows, so it fails if the page shows fewer.
        val (nameRow, lineRow, _) = rows(settings)
        assertEquals("Panel", value(nameRow))
        // The line link value arrives asynchronously; the assertions below rely on it starting at
        // "Off".
        waitFor("line link shown") { value(lineRow) == "Off" }

        nameRow.performClick()
        val rename = follow(settings, ModifyDeviceNameActivity::class.java).second
        rename.findViewById<EditText>(R.id.et_device_name).setText("Hall panel")
        rename.findViewById<View>(R.id.btn_save_name).performClick()
        waitFor("renamed") { rename.isFinishing }
        // The rename is checked against the remote copy, so the cache is refreshed before it is
        // read.
        DeviceRepository.getDeviceInfo().remote()
        assertEquals("Hall panel", DeviceCacheInfo.get(serial)!!.name)

        lineRow.performClick()
        val (lineIntent, line) = follow(settings, LineSwitchActivity::class.java)
        line.findViewById<HikSwitchButton>(R.id.sw_btn).performClick()
        waitFor("line link on") { line.findViewById<HikSwitchButton>(R.id.sw_btn).isSwitchOn() }
        // Robolectric does not route results between Activities by itself. The result set by the
        // back press is taken from the line page's shadow and handed to the settings page with the
        // Intent that opened the line page.
        line.onBackPressed()
        val result = shadowOf(line).resultIntent
        shadowOf(settings).receiveResult(lineIntent, Activity.RESULT_OK, result)
        assertEquals("On", value(lineRow))
        // Read back from the cloud by a fresh page.
        val again = Robolectric.buildActivity(DeviceSettingActivity::class.java, settings.intent).setup().get()
        // The new page loads its value from the cloud, so "On" here shows that the switch was
        // stored and not only displayed.
        waitFor("line link read back") { value(rows(again)[1]) == "On" }
    }

    @Test
    fun portsAreReadFromTheDeviceAndAnEmptyNameIsRefused() {
        // The body given to `transfer` is a raw request: a request line, CRLF, then a JSON body.
        // `blockingFirst` makes sure the device holds the port before the page reads it.
        ISAPIFactory.isApi().transfer(serial, RequestBody.create(MediaType.parse("text/plain"),
            "PUT /ISAPI/Security/adminAccesses?format=json\r\n" +
                "{\"AdminAccessProtocolList\":[{\"AdminAccessProtocol\":{\"protocol\":\"HTTP\",\"portNo\":8080}}]}")).blockingFirst()
        val settings = openSettingsFromHome()
        rows(settings)[2].performClick()
        val ports = follow(settings, DevicePortInfoActivity::class.java).second
        // The page lists one child per protocol, and only HTTP was written, so exactly one row is
        // expected.
        waitFor("ports shown") { ports.findViewById<LinearLayout>(R.id.port_container).childCount == 1 }
        assertEquals("HTTP: 8080", (ports.findViewById<LinearLayout>(R.id.port_container).getChildAt(0) as TextView).text.toString())

        rows(settings)[0].performClick()
        val rename = follow(settings, ModifyDeviceNameActivity::class.java).second
        // A name of only spaces counts as empty, so the save must be refused: the page stays open
        // and shows the empty-name toast.
        rename.findViewById<EditText>(R.id.et_device_name).setText("  ")
        rename.findViewById<View>(R.id.btn_save_name).performClick()
        assertTrue(!rename.isFinishing)
        assertEquals(rename.getString(R.string.device_setting_name_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun entranceDeviceChoosesWhichEventsComeAsMessages() {
        val door = "E" + UUID.randomUUID().toString().take(8)
        TestCloud.bind(door, "PASSWORD_FREE_ENTRANCE_DOOR", "Door", 1)
        DeviceRepository.getDeviceInfo().remote()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This page is opened through the ARouter service rather than from the home page; its
        // start Intent is recorded on `from`.
        ARouter.getInstance().navigation(DeviceSettingService::class.java).openDeviceSettingPage(from, door)
        val settings = follow(from, DeviceSettingActivity::class.java).second
        // No setting of its own yet: the device answers nothing, and the page says so.
        rows(settings)[4].performClick()
        val first = follow(settings, EventMessagePushActivity::class.java).second
        waitFor("load failed") { ShadowToast.getTextOfLatestToast() == first.getString(R.string.hc_public_operational_fail) }

        ISAPIFactory.isApi().transfer(door, RequestBody.create(MediaType.parse("text/plain"),
            "PUT /ISAPI/Event/notification/pushEvents?format=json\r\n{\"eventIds\":[1028,30049]}")).blockingFirst()
        // Row 4 is clicked again on the same settings page, and each click starts a new push page
        // that loads the stored IDs.
        rows(settings)[4].performClick()
        val page = follow(settings, EventMessagePushActivity::class.java).second
        // The first event type is checked once loading is done, because 1028 is stored and is
        // listed first.
        waitFor("checked states shown") { page.eventTypes.first().checked }
        assertEquals(listOf(1028, 30049), page.eventTypes.filter { it.checked }.map { it.eventId })
        page.eventTypes.first().checked = false
        // After this change the expected set is {1028, 30049} minus 1028 plus 1090, which is
        // {1090, 30049}, listed in the page's `eventTypes` order.
        page.eventTypes.first { it.eventId == 1090 }.checked = true
        page.findViewById<View>(R.id.save_button).performClick()
        waitFor("saved") { page.isFinishing }
        rows(settings)[4].performClick()
        val again = follow(settings, EventMessagePushActivity::class.java).second
        waitFor("read back") { again.eventTypes.any { it.checked } }
        assertEquals(listOf(1090, 30049), again.eventTypes.filter { it.checked }.map { it.eventId })
    }

    @Test
    fun ownerTransfersTheDeviceToAnotherAccount() {
        val other = "t" + UUID.randomUUID().toString().take(8) + "@example.com"
        CloudStandIn.seedAccount(other, "Passw0rd!")
        val settings = openSettingsFromHome()
        rows(settings)[3].performClick()
        val transfer = follow(settings, DeviceTransferActivity::class.java).second
        // Opening the transfer page sends the SMS code; the input layout becomes visible only
        // after that.
        waitFor("code sent") { transfer.findViewById<View>(R.id.input_verify_code_layout)?.visibility == View.VISIBLE }
        val code = CloudStandIn.smsCodeOf(account, "DEVICE_TRANSFER")!!
        transfer.findViewById<EditText>(R.id.edit_input_verify_code).setText(code)
        transfer.findViewById<View>(R.id.next_btn).performClick()
        waitFor("on to the account") { transfer.findViewById<View>(R.id.edit_input_account) != null }
        transfer.findViewById<EditText>(R.id.edit_input_account).setText(other)

        // Each call presses the confirm button, takes the newest dialog as the device-code prompt,
        // fills it in, and presses its positive button.
        fun giveDeviceCode(deviceCode: String) {
            transfer.findViewById<View>(R.id.ensure_btn).performClick()
            val ask = ShadowDialog.getLatestDialog() as AlertDialog
            ask.findViewById<EditText>(R.id.verify_code_input).setText(deviceCode)
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        giveDeviceCode("WRONG1")
        waitFor("wrong code said") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true &&
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message?.toString() == transfer.getString(R.string.hc_add_probe_verycode_error) }
        // The error dialog is dismissed before the next attempt, which looks up the newest dialog
        // again.
        ShadowDialog.getLatestDialog().dismiss()
        giveDeviceCode("ABCDEF")
        waitFor("transferred") { transfer.isFinishing }
        assertEquals(DevTransferSuccessActivity::class.java.name, shadowOf(transfer).nextStartedActivity.component!!.className)
        DeviceRepository.getDeviceInfo().remote()
        // The device now belongs to the other account, so after a refresh this account's cache no
        // longer holds the serial.
        assertNull(DeviceCacheInfo.get(serial))
    }
}
