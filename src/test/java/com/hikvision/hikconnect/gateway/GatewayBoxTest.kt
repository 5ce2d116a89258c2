/*
 * Tests devices reached through a gateway box. Setup signs in, binds a box, connects an NVR and a
 * door behind it, and waits for the agency device loader to list both. Tests open the settings
 * page through DeviceSettingService and step into each next page with follow. They check which
 * setting rows show, and that renames, disk listing, encryption, door open time, remote opening
 * and deletion reach the cloud records. Other tests check that the player side routes cameras
 * through the box. They also check that a box with no local record makes devices read offline, and
 * that an offline box removes settings and blocks deletion. Asynchronous results are awaited with
 * waitFor.
 */
package com.hikvision.hikconnect.gateway

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyDeviceLoadApi
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyEntranceApi
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.gateway.box.data.AgencyCameraInfoEx
import com.hikvision.hikconnect.gateway.box.data.AgencyDeviceInfoEx
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.AgencyChannelJumpActivity
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.AgencyChannelListActivity
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.ModifyAgencyChannelNameActivity
import com.hikvision.hikconnect.gateway.box.page.setting.deviceinfo.ModifyAgencyDeviceNameActivity
import com.hikvision.hikconnect.gateway.box.page.setting.storage.AgencyStorageListActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.playui.arouter.api.IPlayUICommonApi
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import com.ys.ezplayer.common.GlobalHolder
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AgencyDeviceQuery
import unnamed.R
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class GatewayBoxTest {

    /**
     * The first six characters of a random UUID, so serials differ between tests and runs.
     */
    private fun id() = UUID.randomUUID().toString().take(6)
    /**
     * JUnit builds a new instance for each test, so each test gets fresh serials.
     */
    private val box = "G" + id()
    private val nvr = "N" + id()
    private val door = "E" + id()

    @Before
    fun signInWithABoxAndTheDevicesBehindIt() {
        // Drops devices cached by an earlier test, so lookups start from the cloud.
        DeviceManager.clearCache()
        TestCloud.signIn()
        TestCloud.bind(box, "CLOUD_HOST", "Box", 3)
        // The NVR's channels are named in order from channel 1, so channel 2 is Till cam. The door
        // has no channels.
        CloudStandIn.connectAgencyDevice(box, nvr, "Shop NVR", 2, listOf("Door cam", "Till cam"))
        CloudStandIn.connectAgencyDevice(box, door, "Front door", 5, emptyList())
        // Reading the device list from the cloud stores the box locally.
        // devicesWhoseBoxHasNoLocalRecordReadOffline clears that record again.
        DeviceRepository.getDeviceInfo().remote()
        val load = ARouter.getInstance().navigation(IAgencyDeviceLoadApi::class.java)
        load.refreshDevices()
        waitFor("devices behind the box loaded") { load.getDeviceList().size == 2 }
    }

    /**
     * Polls up to 200 times. Each pass advances the main looper by 50 ms, checks the condition,
     * then sleeps 10 ms of real time for background threads. It gives up after 10 s of looper time
     * and at least 2 s of wall time.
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
     * Each call consumes one started intent, so calls must follow the clicks in the same order.
     * The intent is returned so a result can be routed back with receiveResult.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): Pair<Intent, T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent to Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The settings page of a device behind the box, opened through the settings service. */
    private fun openSettings(serial: String): DeviceSettingActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(DeviceSettingService::class.java).openDeviceSettingPage(from, serial)
        return follow(from, DeviceSettingActivity::class.java).second
    }

    /**
     * Returns every child of the settings container, hidden ones too, so row positions are the
     * same for every device type.
     */
    private fun rows(page: Activity) = page.findViewById<LinearLayout>(R.id.setting_container).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }

    private fun visible(rows: List<View>) = rows.map { it.visibility == View.VISIBLE }

    /**
     * Clicks the positive button of the most recent dialog, so it must come after the click that
     * shows the dialog.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun nvrBehindTheBoxIsRenamedWithItsChannelsItsDisksListedAndItsVideoEncrypted() {
        // A capacity of 1024 * 1024 is shown below as 1024.0G, that is, divided by 1024. Status ok
        // is shown as Normal.
        CloudStandIn.addAgencyDisk(nvr, "HDD1", 1024 * 1024, 512 * 1024, "ok")
        val page = openSettings(nvr)
        val rows = rows(page)
        assertEquals(7, rows.size)
        // Info, cameras, storage, encryption, door time, entrance password (unusable), delete.
        assertEquals(listOf(true, true, true, true, false, true, true), visible(rows))
        // For an NVR the entrance password row is visible but disabled.
        assertFalse(rows[5].isEnabled)
        assertEquals("Shop NVR", page.findViewById<TextView>(R.id.device_name).text.toString())
        // The type line shows the device serial followed by the box serial in parentheses.
        assertEquals("$nvr($box)", page.findViewById<TextView>(R.id.device_type_sn).text.toString())
        // The version arrives asynchronously after the page opens.
        waitFor("version shown") { page.findViewById<TextView>(R.id.storage_version).text.toString() == "V1.0.0" }

        rows[0].performClick()
        val rename = follow(page, ModifyAgencyDeviceNameActivity::class.java).second
        rename.findViewById<EditText>(R.id.et_device_name).setText("Back shop NVR")
        rename.findViewById<View>(R.id.btn_save_name).performClick()
        waitFor("device renamed") { rename.isFinishing }
        assertEquals("Back shop NVR", CloudStandIn.agencyDeviceOf(nvr)!!["name"])

        page.findViewById<View>(R.id.connect_camera_layout).performClick()
        val list = follow(page, AgencyChannelListActivity::class.java).second
        val rv = list.findViewById<RecyclerView>(R.id.channel_list_rv)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        assertEquals(2, rv.adapter!!.itemCount)
        // Position 1 is the second channel, Till cam.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val jump = follow(list, AgencyChannelJumpActivity::class.java).second
        assertEquals("Till cam", jump.findViewById<TextView>(R.id.tv_agency_channel).text.toString())
        jump.findViewById<View>(R.id.ll_agency_channel).performClick()
        val (renameIntent, channel) = follow(jump, ModifyAgencyChannelNameActivity::class.java)
        channel.findViewById<EditText>(R.id.et_camera_name).setText("Cash desk")
        channel.findViewById<TitleBar>(R.id.title_bar).findViewById<View>(R.id.title_bar_right_save).performClick()
        waitFor("channel renamed") { channel.isFinishing }
        // Channels are keyed by number, so renaming channel 2 replaces Till cam.
        assertEquals("Cash desk", (CloudStandIn.agencyDeviceOf(nvr)!!["channels"] as Map<*, *>)[2])
        // Robolectric passes no results between built activities. The rename page's result is
        // delivered to the jump page by hand, which then finishes.
        shadowOf(jump).receiveResult(renameIntent, shadowOf(channel).resultCode, shadowOf(channel).resultIntent)
        assertTrue(jump.isFinishing)

        page.findViewById<View>(R.id.agnecy_storage_layout).performClick()
        val storage = follow(page, AgencyStorageListActivity::class.java).second
        waitFor("disk listed") { storage.findViewById<TextView?>(R.id.tv_disk_name)?.text?.toString() == "HDD1" }
        assertEquals("Capacity: 1024.0G", storage.findViewById<TextView>(R.id.tv_disk_capacity).text.toString())
        assertEquals("Normal", storage.findViewById<TextView>(R.id.tv_disk_status).text.toString())

        val encrypt = page.findViewById<HikSwitchButton>(R.id.encrypt_button)
        assertFalse(encrypt.isSwitchOn())
        encrypt.performClick()
        // The switch asks for confirmation first and turns on only once the confirmed change has
        // completed.
        confirm()
        waitFor("encryption on") { encrypt.isSwitchOn() }
        assertEquals(true, CloudStandIn.agencyDeviceOf(nvr)!!["encrypted"])
        // A newly opened page has to read encryption back from the cloud, not from the first
        // page's state.
        val again = openSettings(nvr)
        waitFor("encryption read back") { again.findViewById<HikSwitchButton>(R.id.encrypt_button).isSwitchOn() }
    }

    @Test
    fun doorBehindTheBoxGetsItsOpenTimeIsOpenedRemotelyAndDeleted() {
        val page = openSettings(door)
        // A door: no cameras to link, no disks, no video encryption; the door open time.
        assertEquals(listOf(true, true, true, false, true, true, true), visible(rows(page)))
        // For a door the camera row is shown but disabled.
        assertFalse(rows(page)[1].isEnabled)
        assertEquals(View.GONE, page.findViewById<View>(R.id.agnecy_storage_layout).visibility)
        val info = page.findViewById<TextView>(R.id.open_door_info)
        waitFor("open time shown") { info.visibility == View.VISIBLE }
        rows(page)[4].performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Chooses item 3, which sets 5 s. getChildAt returns null when the list has no laid-out
        // children, and then the list itself is passed as the clicked view.
        picker.listView.performItemClick(picker.listView.getChildAt(3) ?: picker.listView, 3, 3)
        waitFor("open time set") { info.text.toString() == "5 s" }
        // Each poll opens a new settings page, so the time must come back from the cloud.
        waitFor("open time read back") { openSettings(door).findViewById<TextView>(R.id.open_door_info).text.toString() == "5 s" }

        var opened: Boolean? = null
        // controlDoor reports through its callback. The resource checks below show the open
        // command reached door 1 and nothing reached door 2.
        ARouter.getInstance().navigation(IAgencyEntranceApi::class.java).controlDoor(door, "open", "1234") { opened = it }
        waitFor("door opened") { opened == true }
        assertTrue(CloudStandIn.agencyResourceOf(door, "/ISAPI/AccessControl/RemoteControl/door/1")!!.contains("\"cmd\":\"open\""))
        assertNull(CloudStandIn.agencyResourceOf(door, "/ISAPI/AccessControl/RemoteControl/door/2"))

        page.findViewById<View>(R.id.delete_device).performClick()
        confirm()
        // Deletion runs after confirmation and finishes the page. It removes both the cloud record
        // and the locally cached agency device.
        waitFor("door deleted") { page.isFinishing }
        assertNull(CloudStandIn.agencyDeviceOf(door))
        assertNull(AgencyDeviceQuery(door).local())
    }

    @Test
    fun playerPlaysADeviceBehindTheBoxThroughTheBox() {
        val api = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
        val device = api.getDeviceInfo(nvr) as AgencyDeviceInfoEx
        assertEquals(nvr, GlobalHolder.convertDevice(device)!!.deviceSerial)
        val camera = api.getCachedCameraInfo(nvr, 2) as AgencyCameraInfoEx
        assertEquals(2, camera.boxChannel)
        // The NVR converts under its own serial, but its camera converts under the box serial,
        // with NVR channel 2 sitting on box channel 2.
        assertEquals(box, GlobalHolder.convertCamera(camera)!!.deviceSerial)
        val pair = ARouter.getInstance().navigation(IPlayUICommonApi::class.java).findCameraPair(nvr, 2)!!
        assertEquals("Till cam", (pair.second as AgencyCameraInfoEx).cameraName)
        assertEquals(mapOf(box to 2), api.getDeviceStatusMap())
    }

    @Test
    fun devicesWhoseBoxHasNoLocalRecordReadOffline() {
        // With the cache cleared the box has no local record, so the NVR and its camera both read
        // offline.
        DeviceManager.clearCache()
        val api = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
        assertFalse(api.getDeviceInfo(nvr)!!.isOnline)
        assertFalse((api.getCachedCameraInfo(nvr, 1) as AgencyCameraInfoEx).isOnline)
    }

    @Test
    fun devicesBehindAnOfflineBoxOfferNoSettingsAndAreNotDeleted() {
        CloudStandIn.disconnectDevice(box)
        // Reading the list after the disconnect stores the box as offline before the settings page
        // opens.
        DeviceRepository.getDeviceInfo().remote()
        val page = openSettings(nvr)
        // Only the device's own header and the delete button remain; the others need the box.
        assertEquals(listOf(true, true, false, false, false, true, true), visible(rows(page)))
        assertFalse(rows(page)[1].isEnabled)
        page.findViewById<View>(R.id.delete_device).performClick()
        // Deletion is refused with a toast, the page stays open, and the cloud record keeps its
        // name.
        assertEquals(page.getString(R.string.box_un_online_dont_delete_agency), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertEquals("Shop NVR", CloudStandIn.agencyDeviceOf(nvr)!!["name"])
    }
}
