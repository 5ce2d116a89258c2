/*
 * Opens the zone option list for a transmitter's external detector, backed by zone 3 and detector
 * capabilities seeded on the panel. The tests check which option ids the presenter lists and in
 * what order. open either goes through the external-device status page or calls the list's start
 * method directly, then builds the activity from the intent that was started. The tests cover
 * saving a contact mode, a zone linked to another zone, and a zone the panel does not have.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusActivity
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterDetectorPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A transmitter's external-detector zone options, read from the panel and saved there. */
@RunWith(RobolectricTestRunner::class)
class ZoneSettingTest {

    /**
     * Built lazily on first use, then reused by open as the caller whose next started activity is
     * read.
     */
    private val context by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val zone = "/ISAPI/SecurityCP/Configuration/zones/3?format=json"

    /** Opens zone 3 as the external-device status page does for a transmitter's detector (or from that page's settings button). */
    private fun open(serial: String, config: String?, fromStatusPage: Boolean = false): DefendZoneSettingListActivity {
        // With null config the zone is not seeded at all, and the last test relies on this to get
        // a 404.
        config?.let { Panel.seed(serial, zone, """{"Zone":$it}""") }
        // The capabilities offer four contact modes, in the order NO, NC, endOfLine, DEOL_NC. In
        // the first test, item 3 of the list dialog lands on DEOL_NC, as the saved JSON confirms.
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/transmitter/externalDetector/capabilities?format=json",
            """{"detectorContactMode":{"@opt":["NO","NC","endOfLine","DEOL_NC"]},"alarmResistence":{"@opt":["2.2","4.7"]},""" +
                """"isSupportDoubleZoneCfg":true,"isSupportZoneTest":true}""")
        val next = if (fromStatusPage) {
            // Device 7 is a transmitter related to zone 3, which matches the zone path. Calling
            // initListeners and then reading the next started activity captures the page that the
            // status screen opens.
            val device = DeviceInfo().apply {
                id = 7
                name = "Tx door"
                typeEnum = ExtDevType.Transmitter
                relateZoneId = 3
            }
            val status = Robolectric.buildActivity(ExtDeviceStatusActivity::class.java, Intent(context, ExtDeviceStatusActivity::class.java)
                .putExtra("intent_external_device_info", device)).setup().get()
            status.initListeners()
            shadowOf(status).nextStartedActivity
        } else {
            DefendZoneSettingListActivity.start(context, 3, DetectorType.TRANSMITTER_DETECTOR.value!!, null, "DS-PM1-I1-WE", null,
                "Door", true, 7, null)
            shadowOf(context).nextStartedActivity
        }
        return Robolectric.buildActivity(DefendZoneSettingListActivity::class.java, next).setup().get()
    }

    /**
     * Option ids in list order, compared against the expected sequences in the tests.
     */
    private fun DefendZoneSettingListActivity.ids() = presenter.optionList.map { it.optionId }

    @Test
    fun transmitterDetectorOptionsAreListedAndAContactModeIsSavedWithItsResistances() {
        val serial = Panel.open()
        val page = open(serial, """{"id":3,"zoneName":"Door","zoneType":"Instant","detectorType":"magneticContact","moduleChannel":2,""" +
            """"detectorContactMode":"NC","alarmResistence":2.2,"tamperResistence":4.7,"doubleZoneCfgEnable":false,"swingerLimitActivation":3}""",
            fromStatusPage = true)
        assertTrue(page.presenter is TransmitterDetectorPresenter)
        // Channel and detector type lead, contact mode follows the zone type, then the trigger count, dual zone, zone test, bypass.
        Panel.waitFor("options listed") { page.ids() == listOf(1801, 1802, 22, 1803, 1807, 1808, 1820, 1821) }
        // Row 0 reflects moduleChannel 2 from the seeded zone, and row 3 shows the NC contact mode
        // as a localized string.
        assertEquals("2", page.presenter.optionList[0].value)
        assertEquals(page.getString(R.string.axzone_contact_nc), page.presenter.optionList[3].value)

        page.onOptionClick(page.presenter.optionList[3])
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(3)
        // A DEOL contact mode brings the alarm and tamper resistance rows after it.
        Panel.waitFor("saved and read back") { page.ids() == listOf(1801, 1802, 22, 1803, 1805, 1806, 1807, 1808, 1820, 1821) }
        assertTrue(Panel.get(serial, zone).contains("\"detectorContactMode\":\"DEOL_NC\""))
        // Index 4 is now 1805, which shows alarmResistence 2.2 with a k suffix.
        assertEquals("2.2k", page.presenter.optionList[4].value)
    }

    @Test
    fun aLinkedZoneShowsItsWiringOnlyAndNoTamperResistance() {
        val serial = Panel.open()
        // The zone is seeded with relatedZoneNo 4 named Hall, so 1809 carries Hall and no 1806 row
        // appears even though the mode is DEOL_NC.
        val page = open(serial, """{"id":3,"detectorType":"magneticContact","detectorContactMode":"DEOL_NC","alarmResistence":2.2,""" +
            """"relatedZoneNo":4,"relatedZoneName":"Hall"}""")
        Panel.waitFor("options listed") { page.presenter.optionList.any { it.optionId == 1809 } }
        val rows = page.presenter.optionList.associateBy { it.optionId }
        assertEquals(listOf(3, 3, 3), listOf(1803, 1805, 1809).map { rows[it]!!.infoType })
        assertEquals("Hall", rows[1809]!!.value)
        assertTrue(1806 !in rows)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_related_hint).visibility)
    }

    @Test
    fun aZoneThePanelDoesNotHaveShowsTheErrorAndNoOptions() {
        val serial = Panel.open()
        val page = open(serial, null)
        Panel.waitFor("error shown") { ShadowToast.getTextOfLatestToast() != null }
        // The failure toast is the request-failed string formatted with the HTTP status 404.
        assertEquals(page.getString(unnamed.AxiomStrings.ax2_request_failed, 404), ShadowToast.getTextOfLatestToast())
        assertTrue(page.presenter.optionList.isEmpty())
    }
}
