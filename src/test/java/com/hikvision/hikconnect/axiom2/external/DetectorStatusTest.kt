/*
 * Tests the detector status presenters against Page, a fake view that only records what the
 * presenters push to it. The shared zones JSON is seeded as the panel's zone status. The V2
 * presenter loads it, picks the zone with the asked id, sets the device's detector type from it
 * and publishes rows, name and number. updateStatus rebuilds those rows from a pushed status. The
 * V1 presenter additionally needs the zone's configuration and its magnetic-contact settings
 * seeded under their own paths.
 */
package com.hikvision.hikconnect.axiom2.external

import android.content.Context
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.R
import unnamed.StatusItem

/** A detector's status rows, built from the panel's zone status read through the cloud. */
@RunWith(RobolectricTestRunner::class)
class DetectorStatusTest {

    /**
     * Zone 1 carries only the basic fields; zone 2 carries every field the assertions read, for
     * example chargeValue 90 shown as "90%" and exitDelay 30 as "30s".
     */
    private val zones = """{"ZoneList":[
        {"Zone":{"id":1,"zoneName":"Hall PIR","detectorType":"passiveInfraredDetector","status":"normal"}},
        {"Zone":{"id":2,"zoneName":"Front door","detectorType":"magneticContact","zoneType":"Instant","status":"trigger",
          "signal":70,"chargeValue":90,"tamperEvident":false,"isViaRepeater":true,"repeaterName":"Rep 1","deviceNo":5,"version":"V1.2",
          "exitDelay":30,"MagneticContact":{"magneticEnabled":true,"LEDEnabled":false}}}]}"""

    /**
     * Each recorded value stays null until its callback runs, which is what the waits test for;
     * the dialog and PIR-camera callbacks are ignored.
     */
    private class Page : DetectorStatusContract.View2 {
        val ctx: Context = RuntimeEnvironment.getApplication()
        /**
         * The presenter writes the zone's status into this event, which the test checks is
         * "trigger".
         */
        val event = RefreshExtStatusEvent(2)
        var rows: List<StatusItem>? = null
        var name: String? = null
        var version: String? = null
        var failed: Boolean? = null
        var typeChanged = false
        override fun getViewContext() = ctx
        override fun getRefreshEvent() = event
        override fun showStatusList(list: List<StatusItem>) { rows = list }
        override fun onDetectorTypeChanged() { typeChanged = true }
        override fun showName(name: String?) { this.name = name }
        /**
         * Joins number and version with a space, so deviceNo 5 and "V1.2" give "5 V1.2".
         */
        override fun showDeviceNoAndVersion(deviceNo: Int?, version: String?) { this.version = "$deviceNo $version" }
        override fun setPirCamConnected(connected: Boolean?) {}
        override fun showLoadFailure(show: Boolean) { failed = show }
        override fun showWaitingDialog() {}
        override fun dismissWaitingDialog() {}
    }

    /**
     * Maps each row's resolved name to its value; rows sharing a name would collapse to the last.
     */
    private fun Page.shown() = rows!!.associate { ctx.getString(it.nameResId) to it.value }

    @Test
    fun magneticContactRowsComeFromItsZoneStatusAndPushedStatusUpdatesThem() {
        val serial = Panel.open()
        Panel.seed(serial, "/ISAPI/SecurityCP/status/zones?format=json", zones)
        val page = Page()
        // No detector type is given, so the presenter must set it from the zone's
        // "magneticContact" and report the change.
        val device = DeviceInfo().apply { id = 2; typeEnum = ExtDevType.Detector }
        val presenter = DetectorStatusV2Presenter(device, page)
        presenter.loadDetectorStatus(2)
        Panel.waitFor("zone 2's rows") { page.rows != null }

        assertEquals("Front door", page.name)
        assertEquals("5 V1.2", page.version)
        assertTrue(page.typeChanged)
        assertEquals(DetectorType.MAGNETIC_CONTACT, device.detectorType)
        val ctx = page.ctx
        val shown = page.shown()
        assertEquals("70", shown[ctx.getString(R.string.ax2_status_signal)])
        assertEquals("90%", shown[ctx.getString(R.string.ax2_status_battery)])
        assertEquals("Rep 1", shown[ctx.getString(R.string.ax2_status_repeater)])
        assertEquals(ctx.getString(R.string.ax2_zone_status_trigger), shown[ctx.getString(R.string.ax2_status_state)])
        assertEquals("30s", shown[ctx.getString(R.string.ax2_status_exit_delay)])
        // A triggered contact without its own open flag reads open; its LED is off.
        assertEquals(ctx.getString(R.string.pynronix_status_open), shown[ctx.getString(R.string.ax2_primary_contact_status)])
        assertEquals(ctx.getString(R.string.ax2_hostdef_disable), shown[ctx.getString(R.string.ax2_status_led)])
        // Copied from zone 2's "trigger" status.
        assertEquals("trigger", page.event.status)

        // A pushed status: the contact closed and the zone is normal again.
        presenter.updateStatus(ZoneStatusResp().apply { status = "normal"; magnetOpenStatus = false; signal = 40 }, device.detectorType)
        val updated = page.shown()
        assertEquals("40", updated[ctx.getString(R.string.ax2_status_signal)])
        assertEquals(ctx.getString(R.string.pynronix_status_close), updated[ctx.getString(R.string.ax2_primary_contact_status)])
    }

    @Test
    fun aZoneThePanelDoesNotHaveShowsTheLoadFailure() {
        val serial = Panel.open()
        Panel.seed(serial, "/ISAPI/SecurityCP/status/zones?format=json", zones)
        val page = Page()
        // Id 9 is not in the seeded list, so the presenter reports the load failure and never
        // shows rows.
        DetectorStatusV2Presenter(DeviceInfo().apply { id = 9; typeEnum = ExtDevType.Detector }, page).loadDetectorStatus(9)
        Panel.waitFor("the load failure") { page.failed != null }
        assertEquals(true, page.failed)
        assertEquals(null, page.rows)
    }

    @Test
    fun theV1RowsJoinTheZonesHostStatusItsWrappedSettingsAndItsDetectorSettings() {
        val serial = Panel.open()
        Panel.seed(serial, "/ISAPI/SecurityCP/status/zones?format=json", zones)
        // The V1 presenter also reads zone 2's configuration and its magnetic-contact settings, so
        // both are seeded.
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/zones/2?format=json", """{"Zone":{"id":2,"detectorType":"magneticContact"}}""")
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/zones/2/magneticContact?format=json",
            """{"MagneticContact":{"magneticEnabled":true}}""")
        val page = Page()
        val device = DeviceInfo().apply { id = 2; typeEnum = ExtDevType.Detector; detectorType = DetectorType.MAGNETIC_CONTACT }
        DetectorStatusV1Presenter(device, page).loadDetectorStatus(2)
        // Stops on either outcome, so a failed load ends in a failed assertion instead of a
        // timeout.
        Panel.waitFor("zone 2's rows") { page.rows != null || page.failed != null }

        assertEquals("Front door", page.name)
        val shown = page.shown()
        assertEquals("70", shown[page.ctx.getString(R.string.ax2_status_signal)])
        assertEquals(page.ctx.getString(R.string.pynronix_status_open), shown[page.ctx.getString(R.string.ax2_primary_contact_status)])
    }
}
