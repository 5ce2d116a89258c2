/*
 * Robolectric tests drive the home tab of `MainTabActivity` for an account bound to one alarm
 * panel. Each test signs in fresh, binds a panel under a new random serial and, where needed,
 * seeds `Panel` responses before the home opens. `openHome` then waits for the resumed
 * `AXProHomeFragment`. The tests tap views and poll with `waitFor` until the visible texts, the
 * started intents or the state reported by `CloudStandIn` match what is expected. `texts`, `areas`
 * and `tap` are the shared ways to read and act on the view tree.
 */
package com.hikvision.hikconnect.alarmhost

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.alarmhost.axiom2.home.AXProHomeFragment
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusActivity
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.widget.OneKeyAlarmDialog
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.main.MainTabActivity
import com.ys.devicemgr.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.IsapiDataCache
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppSession
import unnamed.AxiomResourceIds
import unnamed.AxiomViewIds
import unnamed.R
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AXProHomeTest {

    /**
     * JUnit builds a new instance for each test method, so every test binds its own serial: "P"
     * followed by the first 8 characters of a random UUID.
     */
    private val serial = "P" + UUID.randomUUID().toString().take(8)

    @Before
    fun signInWithOnePanel() {
        // The device cache is cleared before signing in, so the home starts only from what this
        // method binds.
        DeviceManager.clearCache()
        TestCloud.signIn()
        TestCloud.bind(serial, "AXIOM2", "Panel $serial", 2)
    }

    /**
     * Collects visible text depth-first. A view that is not VISIBLE (INVISIBLE or GONE) drops its
     * whole subtree, and a TextView, including subclasses such as Button, counts as a leaf. For
     * example, a visible group holding visible "A" and gone "B" yields ["A"]. Empty strings are
     * kept.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * `setup()` runs the activity through create, start and resume. The panel page is a child
     * fragment of the home fragment and may be attached later, so the condition keeps looking for
     * a resumed instance and stores it in `page` as a side effect.
     */
    private fun openHome(): AXProHomeFragment {
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag(MainTabActivity.TAB_HOME) as HomeChannelListFragment
        var page: AXProHomeFragment? = null
        waitFor("the panel's home") {
            page = home.childFragmentManager.fragments.filterIsInstance<AXProHomeFragment>().firstOrNull { it.isResumed }
            page != null
        }
        return page!!
    }

    /**
     * Empty TextViews inside the area list are dropped, so the list holds only the labels the
     * tests compare, such as "Area 1: Away".
     */
    private fun areas(page: AXProHomeFragment) = texts(page.requireView().findViewById(R.id.page_subsys)).filter { it.isNotEmpty() }

    private fun tap(page: AXProHomeFragment, id: Int) {
        page.requireView().findViewById<View>(id).performClick()
        // Running the main looper until idle lets work posted by the click finish before the
        // caller checks anything.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun homeListsSinglePanelAndArmsDisarmsAndClearsItsAreas() {
        val page = openHome()
        assertEquals(serial, AppSession.getInstance().getDeviceId())
        // Both areas of the new panel start out disarmed.
        waitFor("the areas shown") { areas(page) == listOf("Area 1: Disarmed", "Area 2: Disarmed") }

        tap(page, R.id.iv_away_arm)
        waitFor("all areas armed away") { areas(page) == listOf("Area 1: Away", "Area 2: Away") }
        // The cloud side reports areas as "id:state", so arming away shows here as well as in the
        // labels.
        assertEquals(listOf("1:away", "2:away"), CloudStandIn.panelAreasOf(serial))

        // An intruder in area 2; the check mode disarms only the ticked area.
        CloudStandIn.raisePanelAlarm(serial, 2)
        tap(page, R.id.subsys_check_mode)
        // Row index 1 of the area list is area 2; only its checkbox is ticked.
        page.requireView().findViewById<ViewGroup>(R.id.page_subsys).getChildAt(1).findViewById<View>(R.id.cb_subsys_check).performClick()
        tap(page, R.id.iv_all_disarm)
        // Area 1 keeps its Away state, and area 2 is labelled with the alarm raised on it.
        waitFor("area 2 disarmed") { areas(page) == listOf("Area 1: Away", "Area 2: Disarmed (alarm)") }

        tap(page, R.id.subsys_check_mode)
        // Check mode is left before clearing, and the clear removes only the "(alarm)" suffix. The
        // cloud state then shows area 2 disarmed and area 1 still away.
        tap(page, R.id.iv_clear)
        waitFor("the alarm cleared") { areas(page) == listOf("Area 1: Away", "Area 2: Disarmed") }
        assertEquals(listOf("1:away", "2:disarm"), CloudStandIn.panelAreasOf(serial))
    }

    @Test
    fun faultsKeepingThePanelFromArmingAreListed() {
        val page = openHome()
        waitFor("the areas shown") { areas(page).size == 2 }
        // The fault is added only after the areas are shown, so it comes from the tap below and
        // not from the first load.
        CloudStandIn.addPanelFault(serial, "Zone 3 tamper")
        tap(page, R.id.iv_fault)
        waitFor("the fault list") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The fault text is searched for in the dialog's whole decor view, because it may sit in
        // any TextView of the dialog.
        assertTrue(texts(dialog.window!!.decorView).any { it.contains("Zone 3 tamper") })
    }

    @Test
    fun devicesFromThePanelsStatusOpenTheirStatusPage() {
        // Seeded before the home opens, so the first status load returns one keypad with id 3 and
        // signal 80.
        Panel.seed(serial, "/ISAPI/SecurityCP/status/exDevStatus?format=json",
            """{"AlarmHostStatus":{"ExDevStatus":{"KeypadList":[{"Keypad":{"id":3,"status":"normal","signal":80}}]}}}""")
        val page = openHome()
        var row: View? = null
        waitFor("the keypad listed") {
            // `view` may still be null while the page loads, and `takeIf` waits for exactly one
            // row before taking it.
            row = page.view?.findViewById<ViewGroup>(R.id.page_device)?.takeIf { it.childCount == 1 }?.getChildAt(0)
            row != null
        }
        row!!.performClick()
        // Robolectric records the intent the click started without launching it.
        val started = Shadows.shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(ExtDeviceStatusActivity::class.java.name, started.component!!.className)
        val device = started.getSerializableExtra("intent_external_device_info") as DeviceInfo
        // The values match the seeded JSON: id 3, type KeyPad, signal 80.
        assertEquals(listOf(3, ExtDevType.KeyPad, 80), listOf(device.id, device.typeEnum, device.signal))
    }

    private fun oneKeyAlarmButton(page: AXProHomeFragment): View = page.requireView().findViewById(R.id.iv_one_key_alarm)

    @Test
    fun oneKeyAlarmIsOfferedToThePanelsUserOnceLoggedIn() {
        val page = openHome()
        // The button shows once the page has the panel's user logged in; polling waits for that
        // state.
        waitFor("the one-key alarm offered") { oneKeyAlarmButton(page).visibility == View.VISIBLE }
    }

    @Test
    fun oneKeyAlarmFromTheHomeOffersThePanelsSoundModes() {
        // Location is off and stays off ("not yet"): the alarm goes without coordinates.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().contentResolver, "location_mode", 0)
        val page = openHome()
        // The home's device-list refresh loads the panel again: the page is opened once its capabilities are in.
        waitFor("the one-key alarm offered") {
            // Both conditions must hold before tapping, because the button can be visible while
            // the panel's capabilities are still loading.
            oneKeyAlarmButton(page).visibility == View.VISIBLE && IsapiDataCache.dataMap.containsKey(AlarmHostCap::class.java.name)
        }
        oneKeyAlarmButton(page).performClick()
        // The activity is built from the intent the button started, so it receives the same
        // extras.
        val alarm = Robolectric.buildActivity(OneKeyAlarmActivity::class.java, Shadows.shadowOf(page.requireActivity()).nextStartedActivity).setup().get()
        // The sound-mode row is shown for this panel.
        assertEquals(View.VISIBLE, alarm.findViewById<View>(AxiomViewIds.rly_mode).visibility)
        // Picking the abnormal mode brings up an AlertDialog; its negative button is the "not yet"
        // answer to turning location on.
        alarm.findViewById<View>(AxiomViewIds.tv_abnormal).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The confirm dialog is a fragment whose commit is posted, so the looper is run before
        // looking it up by tag.
        ShadowLooper.idleMainLooper()
        val confirm = alarm.supportFragmentManager.findFragmentByTag("one_key_alarm") as OneKeyAlarmDialog
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The activity finishing is taken as the signal that the alarm request went out.
        waitFor("the alarm sent") { alarm.isFinishing }
        // The body the panel received carries the abnormal sound mode chosen above.
        assertTrue(Panel.get(serial, "/ISAPI/SecurityCP/control/oneKeyAlarm?format=json").contains("\"soundMode\":\"abnormal\""))
    }

    @Test
    fun aTransmittersRowIsNamedAndItsSettingsOpenItsZone() {
        // One transmitter, id 7 and named "Tx door", is linked to zone 3. The next two seeds give
        // that zone's configuration and the detector capabilities.
        Panel.seed(serial, "/ISAPI/SecurityCP/status/exDevStatus?format=json",
            """{"AlarmHostStatus":{"ExDevStatus":{"TransmitterList":[{"Transmitter":{"id":7,"name":"Tx door","status":"online","ZoneList":[{"id":3}]}}]}}}""")
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/zones/3?format=json", """{"Zone":{"id":3,"zoneName":"Door","detectorType":"magneticContact"}}""")
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/transmitter/externalDetector/capabilities?format=json",
            """{"detectorContactMode":{"@opt":["NO","NC"]}}""")
        val page = openHome()
        // The row shows the transmitter's name and no other visible text.
        waitFor("the transmitter listed by name") { texts(page.requireView().findViewById(R.id.page_device)) == listOf("Tx door") }
        page.requireView().findViewById<ViewGroup>(R.id.page_device).getChildAt(0).performClick()
        // The controller is kept so the status page can be torn down at the end.
        val statusPage = Robolectric.buildActivity(ExtDeviceStatusActivity::class.java, Shadows.shadowOf(page.requireActivity()).nextStartedActivity).setup()
        statusPage.get().findViewById<View>(AxiomResourceIds.title_setting).performClick()
        val settings = Robolectric.buildActivity(DefendZoneSettingListActivity::class.java, Shadows.shadowOf(statusPage.get()).nextStartedActivity).setup().get()
        // The zone list's presenter fills its options from the seeded zone data.
        waitFor("zone 3's settings listed") { settings.presenter.optionList.isNotEmpty() }
        // Stops and destroys the status page so its lifecycle ends within this test.
        statusPage.pause().stop().destroy()
    }

    @Test
    fun checkModeWithNoAreaTickedLeavesTheAreasAlone() {
        val page = openHome()
        waitFor("the areas shown") { areas(page).size == 2 }
        tap(page, R.id.iv_away_arm)
        waitFor("all areas armed away") { areas(page) == listOf("Area 1: Away", "Area 2: Away") }
        tap(page, R.id.subsys_check_mode)
        // In check mode with no box ticked, disarming and clearing must leave both areas as they
        // were.
        tap(page, R.id.iv_all_disarm)
        tap(page, R.id.iv_clear)
        // Then area 1 is ticked and disarmed: only it is.
        page.requireView().findViewById<ViewGroup>(R.id.page_subsys).getChildAt(0).findViewById<View>(R.id.cb_subsys_check).performClick()
        tap(page, R.id.iv_all_disarm)
        waitFor("area 1 disarmed") { areas(page) == listOf("Area 1: Disarmed", "Area 2: Away") }
        // Only area 1 changed on the cloud side; area 2 keeps its earlier away state.
        assertEquals(listOf("1:disarm", "2:away"), CloudStandIn.panelAreasOf(serial))
    }

    @Test
    fun singlePanelTitleBarOpensItsSettingsAndGoesBackToTheList() {
        val page = openHome()
        val main = page.requireActivity()
        val home = main.supportFragmentManager.findFragmentByTag(MainTabActivity.TAB_HOME) as HomeChannelListFragment
        val bar = home.requireView()
        // With a single panel bound, the home's title bar shows the panel's name.
        assertEquals("Panel $serial", bar.findViewById<TextView>(R.id.title_text).text.toString())
        // The title sits between the hidden search icon and the share icon.
        val title = bar.findViewById<TextView>(R.id.title_text).layoutParams as ConstraintLayout.LayoutParams
        // The title is constrained between the two buttons named here.
        assertEquals(listOf(R.id.title_left_two_btn, R.id.title_right_btn), listOf(title.startToEnd, title.endToStart))
        TestCloud.tap(bar.findViewById(R.id.title_right_two_btn))
        val settings = Shadows.shadowOf(main).nextStartedActivity
        assertEquals(DeviceSettingActivity::class.java.name, settings.component!!.className)
        // The settings page is opened for this panel's serial.
        assertEquals(serial, settings.getStringExtra(DeviceSettingActivity.EXTRA_DEVICE_SERIAL))

        // Back to the list: the list's own title bar, whose add button opens the scanner.
        TestCloud.tap(bar.findViewById(R.id.title_left_one_btn))
        // The mode change is posted work, so the looper is run before checking the list's title
        // bar.
        ShadowLooper.idleMainLooper()
        assertEquals(HomeMode.CARD, home.getCurrentMode())
        assertEquals(View.GONE, bar.findViewById<View>(R.id.title_right_two_btn).visibility)
        // In card mode the settings button is hidden and the title is empty.
        assertEquals("", bar.findViewById<TextView>(R.id.title_text).text.toString())
        TestCloud.tap(bar.findViewById(R.id.title_right_btn))
        // The same right button now opens the scanner instead.
        assertEquals(ScanCodeActivity::class.java.name, Shadows.shadowOf(main).nextStartedActivity.component!!.className)
    }
}
