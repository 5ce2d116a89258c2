/*
 * Drives the linked-area page of a subsystem under Robolectric against CloudStandIn. Each test
 * signs a fresh account in, binds one device and fetches the device list, then seeds four
 * subsystems in AcusenceConfig. It opens the page with a starting list of linked channel numbers
 * and reads the page's rows after forcing a layout. Picks confirmed in the AreaLinkSelectDialog
 * replace the page's list. Pressing back returns the linked numbers with RESULT_OK, or
 * RESULT_CANCELED when nothing changed.
 */
package com.hikvision.hikconnect.convergence

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.acusence.subsystem.AreaLinkSelectDialog
import com.hikvision.hikconnect.acusence.subsystem.LinkedAreaActivity
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AcusenceConfig
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.R
import java.util.UUID

/** A sound-and-light device's subsystem: the channels of other areas linked to it. */
@RunWith(RobolectricTestRunner::class)
class LinkedAreaTest {

    /**
     * JUnit builds a new instance for each test method, so each test seeds and signs into its own
     * address and cannot collide with accounts from other tests.
     */
    private val account = "a" + UUID.randomUUID().toString().take(8) + "@mail.example"
    /**
     * The serial is "A" followed by the first six hex characters of a random UUID.
     */
    private val serial = "A" + UUID.randomUUID().toString().take(6)

    @Before
    fun deviceWithSubsystems() {
        // Clears devices cached by an earlier test before the new account's device list is
        // fetched.
        DeviceManager.clearCache()
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        AppConfig.areaId.set(49)
        CloudStandIn.seedAccount(account, "secret123")
        // Login has to follow setServerAddress and seedAccount, or it would reach the wrong server
        // or an unknown account.
        BizFactory.create(IAccountBiz::class.java).login("", account, "secret123", null)
        TestCloud.bind(serial, "ACUSENCE", "Hall", 3)
        DeviceRepository.getDeviceInfo().remote()
        AcusenceConfig.deviceId = serial
        AcusenceConfig.subSysId = 1
        // The cases here are: subsystem 1 is the page's own; 2 is enabled with channels 2 and 4; 3
        // is disabled; 4 is enabled but its channel list is null. Only subsystem 2 should reach
        // the picker.
        AcusenceConfig.subSysList = listOf(
            AcusenceConfig.SubSysItem(AcusenceConfig.SubSys(1, "Hall", true, listOf(1))),
            AcusenceConfig.SubSysItem(AcusenceConfig.SubSys(2, "Store", true, listOf(2, 4))),
            AcusenceConfig.SubSysItem(AcusenceConfig.SubSys(3, "Off", false, listOf(3))),
            AcusenceConfig.SubSysItem(AcusenceConfig.SubSys(4, "Bare", true, null)))
    }

    /**
     * A detached RecyclerView creates no child views until it is measured and laid out. The
     * 1080×1920 bounds decide how many rows get attached, and only attached children are returned.
     */
    private fun RecyclerView.texts(): List<android.view.View> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * setup() runs create, start and resume, so the page has already read the
     * "intent_sub_linked_area" extra when it is returned.
     */
    private fun open(linked: ArrayList<Int>): LinkedAreaActivity = Robolectric.buildActivity(LinkedAreaActivity::class.java,
        Intent(CustomApplication.getApplication(), LinkedAreaActivity::class.java).putIntegerArrayListExtra("intent_sub_linked_area", linked)).setup().get()

    @Test
    fun channelsOfOtherEnabledAreasAreLinkedAndReturnedSorted() {
        val page = open(arrayListOf(1))
        val rows = page.findViewById<RecyclerView>(R.id.areaRv).texts()
        // The first row is the page's one linked channel; the second is the entry that opens the
        // picker.
        assertEquals(listOf("Hall 1", "Link channels of other areas"), rows.map { (it as TextView).text.toString() })
        rows[1].performClick()

        // Only the other enabled area with channels is offered: its title, then its channels (4 has no camera).
        val dialog = ShadowDialog.getLatestDialog() as AreaLinkSelectDialog
        val list = dialog.findViewById<RecyclerView>(R.id.rv_list).texts()
        assertEquals(listOf("Store", "Hall 2", "Camera 5"), list.map { it.findViewById<TextView>(R.id.tv_channel_name).text.toString() })
        list[2].findViewById<CheckBox>(R.id.select_cb).performClick()
        list[1].findViewById<CheckBox>(R.id.select_cb).performClick()
        // Once every channel row is ticked, the select-all toggle switches to its cancel-all text.
        assertEquals(dialog.context.getString(R.string.cancel_all), dialog.findViewById<TextView>(R.id.tv_select).text.toString())
        // Confirming replaces the page's list with the picked channels. Channel 1 was not offered
        // in the picker, so it drops out.
        dialog.findViewById<TextView>(R.id.tv_certain).performClick()
        assertEquals(listOf("Hall 2", "Camera 5", "Link channels of other areas"),
            page.findViewById<RecyclerView>(R.id.areaRv).texts().map { (it as TextView).text.toString() })

        page.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The picked channels 2 and 4 come back as an int array in ascending order.
        assertEquals(listOf(2, 4), shadowOf(page).resultIntent.getIntArrayExtra("result_sub_linked_area")!!.toList())
    }

    @Test
    fun pickerStartsWithTheLinkedChannelsTickedAndOneMoreIsAdded() {
        val page = open(arrayListOf(2))
        TestCloud.tap(page.findViewById<RecyclerView>(R.id.areaRv).texts()[1])
        val dialog = ShadowDialog.getLatestDialog() as AreaLinkSelectDialog
        val list = dialog.findViewById<RecyclerView>(R.id.rv_list).texts()
        // drop(1) skips the area title row. Only channel 2, passed in at open, starts ticked.
        assertEquals(listOf(true, false), list.drop(1).map { it.findViewById<CheckBox>(R.id.select_cb).isChecked })
        TestCloud.tap(list[2].findViewById<CheckBox>(R.id.select_cb))
        TestCloud.tap(dialog.findViewById<TextView>(R.id.tv_certain))
        page.onBackPressed()
        // Ticking the second channel of Store adds it to the starting 2, giving 2 and 4.
        assertEquals(listOf(2, 4), shadowOf(page).resultIntent.getIntArrayExtra("result_sub_linked_area")!!.toList())
    }

    @Test
    fun unchangedLinksReturnNothing() {
        // The page is opened with 4 and 2 and closed at once. No pick was made, so back reports
        // RESULT_CANCELED and carries no result list.
        val page = open(arrayListOf(4, 2))
        page.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }
}
