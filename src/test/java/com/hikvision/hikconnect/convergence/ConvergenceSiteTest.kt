/*
 * Runs the installer service's site flows end to end against CloudStandIn. Each test signs in a
 * fresh random account, works through the real pages, then checks both the screens and what
 * CloudStandIn recorded. pointAtStandIn clears the cached devices and the bound-account cache,
 * points the app at CloudStandIn, sets the area and signs in, so each test starts signed in with
 * no installer. addDevice binds a serial and refreshes the device data. bindInstaller completes
 * the bind page. guide reaches the add-to-site guide through its ARouter route. Asynchronous work
 * is awaited with waitUntil on an observable result, not with a fixed delay.
 */
package com.hikvision.hikconnect.convergence

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitUntil
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.convergence.page.AddDeviceToSiteGuideActivity
import com.hikvision.hikconnect.convergence.page.thirdpartbind.BindAccountActivity
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.SaasAttendanceService
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.BindAccountCache
import unnamed.R
import java.util.UUID

/** The installer service's site work: handing devices over, site transfers, policies. */
@RunWith(RobolectricTestRunner::class)
class ConvergenceSiteTest {

    private val app get() = CustomApplication.getApplication()
    /**
     * A random eight-character part gives each test instance its own account, so records
     * CloudStandIn keeps under one test's account are never read by another.
     */
    private val account = "s" + UUID.randomUUID().toString().take(8) + "@mail.example"

    @Before
    fun pointAtStandIn() {
        // Clearing the device cache and the current binding first keeps a previous test's devices
        // or installer out of this one.
        DeviceManager.clearCache()
        BindAccountCache.current = null
        // The server address is set before the login below, so the sign-in goes to the address
        // CloudStandIn.start() returned.
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        AppConfig.areaId.set(49)
        CloudStandIn.seedAccount(account, "secret123")
        BizFactory.create(IAccountBiz::class.java).login("", account, "secret123", null)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * The serial gets a random suffix. remote() loads the device list from the server after the
     * bind, so the new serial is in the app's device data by the time a page asks for it.
     */
    private fun addDevice(kind: String): String {
        val serial = "S" + UUID.randomUUID().toString().take(6)
        TestCloud.bind(serial, kind, "Cam $serial", 1)
        DeviceRepository.getDeviceInfo().remote()
        return serial
    }

    /**
     * Completes BindAccountActivity from a bind deep link: both consent boxes are ticked, confirm
     * is clicked, and the helper then waits until the page finishes.
     */
    private fun bindInstaller() {
        CloudStandIn.addInstaller("inst2", "Acme Installers", "desk@acme.example")
        val bind = open(BindAccountActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("convergence://bind?installerId=inst2&identityKey=app9")))
        bind.findViewById<CheckBox>(R.id.check_item_1_cb).isChecked = true
        bind.findViewById<CheckBox>(R.id.check_item_2_cb).isChecked = true
        bind.findViewById<View>(R.id.auth_confirm_btn).performClick()
        waitUntil { bind.isFinishing }
    }

    /**
     * The route is navigated from a plain caller activity, and the intent the router started is
     * then launched for real. The serial therefore travels under the extra key exactly as ARouter
     * sets it. A null serial is put as a null string extra.
     */
    private fun guide(serial: String?): AddDeviceToSiteGuideActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/convergence/AddDeviceToSiteGuide").withString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", serial).navigation(caller)
        return open(AddDeviceToSiteGuideActivity::class.java, shadowOf(caller).nextStartedActivity)
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call checks a different start,
     * and a second call for the same start sees nothing.
     */
    private fun mainOpened(): Boolean = shadowOf(app).nextStartedActivity?.component?.className == MainTabActivity::class.java.name

    @Test
    fun guideHandsTheDeviceToTheInstallerWithTheTickedPermissions() {
        bindInstaller()
        val serial = addDevice("IPC")
        val guide = guide(serial)
        // The first Next shows the permission list, and the second Next further down submits the
        // ticked permissions.
        guide.findViewById<View>(R.id.btn_next).performClick()
        val list = guide.findViewById<RecyclerView>(R.id.rl_permission_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // All four permissions start ticked. The click on the third row unticks Live view before
        // the list is submitted.
        val rows = (0 until list.childCount).map { list.getChildAt(it) as CheckBox }
        assertEquals(listOf("Device information", "Configuration", "Live view", "Playback"), rows.map { it.text.toString() })
        assertTrue(rows.all { it.isChecked })
        rows[2].performClick()
        guide.findViewById<View>(R.id.btn_next).performClick()
        // Both the hosting request and the move to the main page happen after the click returns.
        // peekNextStartedActivity leaves the intent in place, so mainOpened can still take it
        // afterwards.
        waitUntil { CloudStandIn.hostedOf(account).isNotEmpty() && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(mapOf(serial to listOf(1, 3)), CloudStandIn.hostedOf(account))
        assertTrue(mainOpened())
    }

    @Test
    fun guideWithoutInstallerSaysSoAndGoesOnToTheMainPage() {
        // No installer is bound in this test, so submitting fails. The page shows the
        // network-anomaly toast, still opens the main page and hosts nothing.
        val serial = addDevice("NVR")
        val guide = guide(serial)
        guide.findViewById<View>(R.id.btn_next).performClick()
        guide.findViewById<View>(R.id.btn_next).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(app.getString(R.string.network_anomaly), ShadowToast.getTextOfLatestToast())
        assertTrue(mainOpened())
        assertTrue(CloudStandIn.hostedOf(account).isEmpty())

        // An unknown device: straight to the main page.
        guide("NOPE1")
        // The serial was never bound, so the guide starts the main page during setup, without any
        // click.
        assertTrue(mainOpened())
    }

    /**
     * Same measure-and-layout step as in the other tests, but it returns plain Views, because
     * attendance rows hold a name and an action TextView rather than being CheckBoxes.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun attendanceListOpensTheDoorsTheEmployeeMayUse() {
        // Two devices belong to system att1 and one to att9. The fragment for att1 must list only
        // the first two, in seeding order, with the offline one's name suffixed.
        CloudStandIn.addAttendanceDevice(account, "att1", "D1", "Front door", online = true, permission = false)
        CloudStandIn.addAttendanceDevice(account, "att1", "D2", "Back door", online = false, permission = true)
        CloudStandIn.addAttendanceDevice(account, "att9", "D3", "Other site", online = true, permission = true)
        val fragment = ARouter.getInstance().navigation(SaasAttendanceService::class.java).createSaasAttendanceFragment("att1")
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be found from the host
        // right away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.attendance_device_rv)
        // Looks the row up again on each call, so the text read comes from the latest layout pass
        // after the list changes.
        fun action(row: Int) = list.rows()[row].findViewById<TextView>(R.id.attendance_device_action)
        waitUntil { list.rows().size == 2 }
        assertEquals(listOf("Front door", "Back door (offline)"), list.rows().map { it.findViewById<TextView>(R.id.attendance_device_name).text.toString() })

        // The front door needs the permission first, then opens.
        assertEquals("Ask for permission", action(0).text.toString())
        // The front door starts without permission. The first click asks for it, and once granted
        // the same button reads "Open door".
        action(0).performClick()
        waitUntil { action(0).text.toString() == "Open door" }
        action(0).performClick()
        waitUntil { CloudStandIn.doorsOpenedBy(account).isNotEmpty() }
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.attendance_door_opened) }
        assertEquals(listOf("D1/1"), CloudStandIn.doorsOpenedBy(account))

        // The back door is offline: the installer service refuses and the page says why.
        ShadowToast.reset()
        action(1).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The refusal's code reaches the toast text, and the list of opened doors is unchanged.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("LAP040408"))
        assertEquals(listOf("D1/1"), CloudStandIn.doorsOpenedBy(account))
    }
}
