/*
 * Drives the add-device flows under Robolectric: scanning a device's code, the Wi-Fi setup pages,
 * the upgrade, reset and restart guides, and the chime pages. Tests that need the cloud sign in to
 * CloudStandIn with one random account for the test instance and connect or bind devices there. A
 * scan is simulated by posting a ScanCodeEvent on EventBus while a ScanCodeActivity is open. Each
 * later page is built from the Intent the previous page started, read off its shadow. Much of the
 * flow's state sits in the shared AddDeviceDataInstance and in ApConfigLauncher.info, so tests set
 * those before building a page and read them after a click. The @Before hook clears
 * DeviceManager's cache first.
 */
package com.hikvision.hikconnect.add

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.add.choose.SelectDeviceSubTypeActivity
import com.hikvision.hikconnect.add.commons.dialogs.OpenLocationEnableDialog
import com.hikvision.hikconnect.add.complete.AddDeviceUpgradeActivity
import com.hikvision.hikconnect.add.devices.chime.ChimeInstallHintActivity
import com.hikvision.hikconnect.add.devices.chime.ChimeInstallIntroActivity
import com.hikvision.hikconnect.add.devices.doorbell.ys.ChangeChimeTypeActivity
import com.hikvision.hikconnect.add.devices.doorbell.ys.CurrentChimeInfoActivity
import com.hikvision.hikconnect.add.netconnect.SmartAddCameraActivity
import com.hikvision.hikconnect.add.reset.HowToResetDeviceAcivity
import com.hikvision.hikconnect.add.reset.IpcRestartHintActivity
import com.hikvision.hikconnect.add.reset.ResetDeviceHintActivity
import com.hikvision.hikconnect.add.reset.ResetIntroduceActivity
import com.hikvision.hikconnect.add.choose.WirelessDeviceConfigTypeChooseActivity
import com.hikvision.hikconnect.add.component.wificonfig.ap.activity.ApInputWifiInfoActivity
import com.hikvision.hikconnect.add.netconnect.result.SimpleApNetConfigFailActivity
import com.hikvision.hikconnect.add.wificonfig.ap.activity.ApOpenDeviceWiFiActivity
import com.hikvision.hikconnect.add.wificonfig.qrcode.WiFiQRGenerateActivity
import com.hikvision.hikconnect.add.wificonfig.smartconfig.AutoWifiNetConfigActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.ys.pub.ap.AP_TYPE
import android.graphics.drawable.BitmapDrawable
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import unnamed.AddDeviceNavigator
import unnamed.ApConfigLauncher
import com.hikvision.hikconnect.add.w2s.W2sLinePrepareActivity
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.isapi.common.api.ISApi
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.routertemp.api.arouter.add.IAddDeviceService
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOperateApi
import com.hikvision.ys.pub.ap.FIXED_IP
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AddComponent
import unnamed.AddDeviceDataInstance
import unnamed.ComponentRegistry
import unnamed.R
import unnamed.ScanCodeEvent
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own random account.
     */
    private val account = "u" + UUID.randomUUID()

    /**
     * Runs before every test, so devices cached for an earlier test's account are not seen.
     */
    @Before
    fun forgetTheLastAccountsDevices() = DeviceManager.clearCache()

    private fun signIn() {
        TestCloud.signIn(account)
    }

    /**
     * "Q" followed by the first 8 characters of a UUID, which stop just before its first hyphen. A
     * UUID beginning "1b2c3d4e-" gives "Q1b2c3d4e".
     */
    private fun serial() = "Q" + UUID.randomUUID().toString().take(8)

    /**
     * Each of the 300 rounds moves the main looper's clock 50 ms forward, so delayed posts run,
     * and then sleeps 10 ms of real time. That covers 15 s of looper time and about 3 s of real
     * sleep before the test fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The scanning screen, opened by its route as the home page's add button does. */
    private fun openScanner(): ScanCodeActivity {
        // A blank activity serves as the caller, so the route's start is recorded on its shadow
        // and can be replayed into ScanCodeActivity.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/scancode/main").navigation(caller)
        return Robolectric.buildActivity(ScanCodeActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    private fun scan(code: String) {
        // Posts the code as if the camera had read it, then idles the main looper so work posted
        // to the main thread runs before the test checks.
        EventBus.getDefault().post(ScanCodeEvent(code))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Sends a raw ISAPI request through the transfer call for that serial and returns the body
     * text. blockingFirst waits for the first emission.
     */
    private fun isapi(serial: String, request: String): String =
        RetrofitFactory.getRetrofit().create(ISApi::class.java)
            .transfer(serial, RequestBody.create(MediaType.parse("text/plain"), request)).blockingFirst().string()

    @Test
    fun scannedCodeOfAPanelNotOnlineYetOpensTheSubTypeChoiceOfItsKindUnbound() {
        signIn()
        val serial = serial()
        val scanner = openScanner()
        // The fields are joined by \r. The test expects the serial, the verification code and the
        // model with its "/x" part dropped to be read from them.
        scan("www.example\r$serial\rABCDEF\rDS-PWA96-M-WE/x\rHAP")

        waitFor { scanner.isFinishing }
        // remote() fetches the account's devices from the cloud. The scanned panel must not have
        // been bound.
        assertFalse(DeviceRepository.getDeviceInfo().remote()!!.any { it.deviceSerial == serial })
        val qr = ARouter.getInstance().navigation(QrCodeAddBizService::class.java)
        assertEquals(serial, qr.getSerialNumber())
        assertEquals("ABCDEF", qr.getVerifyCode())
        assertEquals("DS-PWA96-M-WE", qr.getDeviceModel())
        // The type recorded is ALARM_AX2, while the started Intent carries ALARM.id as the kind
        // whose sub-types are offered.
        assertSame(AddDeviceType.ALARM_AX2, AddDeviceDataInstance.getInstance().addDeviceType)

        // The sub-type choice of the alarm kinds: the hybrid panel asks first, then is recorded.
        val next = shadowOf(scanner).nextStartedActivity
        assertEquals(SelectDeviceSubTypeActivity::class.java.name, next.component!!.className)
        assertEquals(AddDeviceType.ALARM.id, next.getIntExtra("KEY_DEVICE_ID", 0))
        val choice = Robolectric.buildActivity(SelectDeviceSubTypeActivity::class.java, next).setup().get()
        val grid = choice.findViewById<RecyclerView>(R.id.recycler_view)
        // Exact 480 by 2000 specs lay out every child, so children are read in adapter order and
        // each is taken as a TextView.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 2000)
        val names = (0 until grid.childCount).map { (grid.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("AX alarm panel", "AX PRO panel", "AX hybrid PRO"), names)
        // Child 2 is the hybrid PRO entry. Its hint has to be confirmed before AX_HYBRID_PRO is
        // recorded.
        grid.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        val hint = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertSame(AddDeviceType.AX_HYBRID_PRO, AddDeviceDataInstance.getInstance().addDeviceType)
    }

    @Test
    fun w2sCodeOpensTheCablePreparationThenAddsTheDevice() {
        signIn()
        val serial = "CS-W2S-" + serial()
        // The router is connected to CloudStandIn but not bound, so the adding page has something
        // to bind.
        CloudStandIn.connectDevice(serial, "IPC", "Router", 0)
        val scanner = openScanner()
        scan("www.example\r$serial\rABCDEF\rCS-W2S\rWL")
        // No wait is needed here: the scanner is expected to finish before scan() returns.
        assertTrue(scanner.isFinishing)
        val prepare = Robolectric.buildActivity(W2sLinePrepareActivity::class.java, shadowOf(scanner).nextStartedActivity).setup().get()
        assertEquals("2. Wait until the light blinks, about 6 minutes.", prepare.findViewById<TextView>(R.id.w2s_introduce2_tv).text.toString())
        prepare.findViewById<View>(R.id.next_btn).performClick()
        val adding = Robolectric.buildActivity(SmartAddCameraActivity::class.java, shadowOf(prepare).nextStartedActivity).setup().get()
        // SmartAddCameraActivity binds the device and finishes. The device must then appear in
        // CameraListUtils' list.
        waitFor { adding.isFinishing }
        assertTrue(CameraListUtils.getDeviceList().any { it.deviceSerial == serial })
    }

    @Test
    fun endOfTheWifiSetUpBindsTheDeviceOnceItIsOnline() {
        signIn()
        val serial = serial()
        // Sets the serial and code directly, as the earlier steps of the flow would.
        AddDeviceDataInstance.getInstance().deviceId = serial
        AddDeviceDataInstance.getInstance().veriCode = "ABCDEF"
        // The camera has not joined the network yet: the cloud does not know it.
        val early = Robolectric.buildActivity(SmartAddCameraActivity::class.java).setup().get()
        // The first page finds the serial unknown to CloudStandIn, toasts and stays open.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The device is not online", ShadowToast.getTextOfLatestToast())
        assertFalse(early.isFinishing)

        // Once the device is connected, a new adding page binds it, toasts "Device added", starts
        // MainTabActivity and finishes.
        CloudStandIn.connectDevice(serial, "IPC", "Cam", 1)
        val adding = Robolectric.buildActivity(SmartAddCameraActivity::class.java).setup().get()
        waitFor { adding.isFinishing }
        assertEquals("Device added", ShadowToast.getTextOfLatestToast())
        assertEquals(MainTabActivity::class.java.name, shadowOf(adding).nextStartedActivity.component!!.className)
        assertTrue(DeviceRepository.getDeviceInfo().remote()!!.any { it.deviceSerial == serial })
    }

    @Test
    fun codeOfADeviceAlreadyAddedIsRefusedAndTheScannerStays() {
        signIn()
        val serial = serial()
        TestCloud.bind(serial, "IPC", "Cam", 1)
        val scanner = openScanner()
        scan("www.example\r$serial\rABCDEF\rDS-2CD2143G0-I\rTAP")
        // A serial already bound to this account is refused with a toast.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The device is already added", ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)
        // nextStartedActivity returns null when nothing was started, so the scanner must have
        // opened no page.
        assertNull(shadowOf(scanner).nextStartedActivity)
    }

    @Test
    fun forcedUpgradeAfterAddingAsksTheDeviceToUpgradeAndGoesToTheMainPage() {
        signIn()
        val serial = serial()
        TestCloud.bind(serial, "AXIOM2", "Panel", 0)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The static start helper is called from a blank caller, and the page is built from the
        // Intent it recorded.
        AddDeviceUpgradeActivity.start(caller, serial, true)
        val page = Robolectric.buildActivity(AddDeviceUpgradeActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // With a forced upgrade the skip link is gone and back does not close the page.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_add_complete_skip).visibility)
        assertEquals("This device must be upgraded before use", page.findViewById<TextView>(R.id.tv_add_complete_need_upgrade_tips).text.toString())
        page.onBackPressed()
        assertFalse(page.isFinishing)

        page.findViewById<View>(R.id.bt_add_complete_need_upgrade).performClick()
        waitFor { page.isFinishing }
        // The test reads the upgrade path back through the ISAPI pass-through and expects a 200
        // status line.
        assertTrue(isapi(serial, "GET /ISAPI/System/onlineUpgrade/upgrade\r\n").startsWith("HTTP/1.1 200"))
        assertEquals(MainTabActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun optionalUpgradeCanBeSkippedOnlyForAStoredDevice() {
        signIn()
        val serial = serial()
        TestCloud.bind(serial, "IPC", "Cam", 1)
        // The result is discarded. The call fetches the bound devices, so the page can find this
        // serial among the stored devices.
        DeviceRepository.getDeviceInfo().remote()
        val intent = Intent().putExtra("KEY_SERIAL", serial).putExtra("KEY_FORCE_UPGRADE", false)
        val page = Robolectric.buildActivity(AddDeviceUpgradeActivity::class.java, intent).setup().get()
        val skip = page.findViewById<View>(R.id.tv_add_complete_skip)
        assertEquals(View.VISIBLE, skip.visibility)
        // The camera list shows this kind, so the text warns of the risk.
        assertEquals("A new firmware fixes a security risk", page.findViewById<TextView>(R.id.tv_add_complete_need_upgrade_tips).text.toString())
        // Skipping closes the page and starts MainTabActivity.
        skip.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(page.isFinishing)
        assertEquals(MainTabActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // A device not stored goes straight to the main page; no serial closes the page.
        val unknown = Robolectric.buildActivity(AddDeviceUpgradeActivity::class.java,
            Intent().putExtra("KEY_SERIAL", "NOPE").putExtra("KEY_FORCE_UPGRADE", false)).setup().get()
        // A serial that is not stored goes straight to MainTabActivity.
        assertEquals(MainTabActivity::class.java.name, shadowOf(unknown).nextStartedActivity.component!!.className)
        // An Intent with no serial finishes the page during setup.
        assertTrue(Robolectric.buildActivity(AddDeviceUpgradeActivity::class.java, Intent()).setup().get().isFinishing)
    }

    @Test
    fun chimePagesShowTheLinkedChimeAndSetTheChimeType() {
        signIn()
        val doorbell = serial()
        val chime = serial()
        CloudStandIn.connectDevice(doorbell, "VIS", "Doorbell", 1)
        CloudStandIn.connectDevice(chime, "CHIME", "Hall chime", 0)
        CloudStandIn.linkChime(doorbell, chime)
        // Binds the doorbell the way TestCloud.bind does, but only after the chime link exists.
        RetrofitFactory.createV3().create(DeviceOperateApi::class.java).addDevice(doorbell, "ABCDEF")!!.execute()

        val info = Robolectric.buildActivity(CurrentChimeInfoActivity::class.java,
            Intent().putExtra("KEY_SERIAL", doorbell)).setup().get()
        // The page fills the chime's serial after its request returns, so the test waits for that
        // text before checking name, serial and the offline tag.
        waitFor { info.findViewById<TextView>(R.id.tv_chime_serial).text.isNotEmpty() }
        assertEquals("Hall chime", info.findViewById<TextView>(R.id.tv_chime_name).text.toString())
        assertEquals(chime, info.findViewById<TextView>(R.id.tv_chime_serial).text.toString())
        assertEquals(View.GONE, info.findViewById<View>(R.id.tv_chime_tag_dis_offline).visibility)

        info.findViewById<View>(R.id.btn_change_chime_type).performClick()
        // The type page is built from the Intent the info page started. Choosing the electronic
        // option is expected to finish it and change the chime type recorded on CloudStandIn.
        val change = Robolectric.buildActivity(ChangeChimeTypeActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        change.findViewById<View>(R.id.chime_type_electronic).performClick()
        waitFor { change.isFinishing }
        assertEquals(2, CloudStandIn.chimeTypeOf(doorbell))

        // A chime that never came online shows as offline, without its serial.
        val other = serial()
        CloudStandIn.connectDevice(other, "VIS", "Doorbell 2", 1)
        // The chime serial is never connected, so the page shows the offline tag and hides the
        // serial.
        CloudStandIn.linkChime(other, serial())
        RetrofitFactory.createV3().create(DeviceOperateApi::class.java).addDevice(other, "ABCDEF")!!.execute()
        val offline = Robolectric.buildActivity(CurrentChimeInfoActivity::class.java,
            Intent().putExtra("KEY_SERIAL", other)).setup().get()
        waitFor { offline.findViewById<View>(R.id.tv_chime_tag_dis_offline).visibility == View.VISIBLE }
        assertEquals(View.GONE, offline.findViewById<View>(R.id.tv_chime_serial).visibility)

        // The install hint leads to the intro, and the intro to scanning the chime's code.
        val hint = Robolectric.buildActivity(ChimeInstallHintActivity::class.java).setup().get()
        // Each next button starts the following page: hint, then intro, then ScanCodeActivity.
        hint.findViewById<View>(R.id.next_btn).performClick()
        val intro = Robolectric.buildActivity(ChimeInstallIntroActivity::class.java, shadowOf(hint).nextStartedActivity).setup().get()
        intro.findViewById<View>(R.id.next_btn).performClick()
        assertEquals(ScanCodeActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun resetGuideShowsTheKindsPageAndReturnsWhenTheDeviceIsReset() {
        AddDeviceDataInstance.getInstance().addDeviceType = AddDeviceType.THERMAL_DETECTOR
        // The guide reads the device type from AddDeviceDataInstance, so the type must be set
        // before setup().
        var guide = Robolectric.buildActivity(HowToResetDeviceAcivity::class.java).setup().get()
        assertEquals("Thermal detector", guide.findViewById<TextView>(R.id.device_name_tv).text.toString())
        assertEquals("Hold the detector's reset button for 10 seconds.", guide.findViewById<TextView>(R.id.tv_ipc_reset_introduce).text.toString())
        // The reset button closes the guide with RESULT_OK.
        guide.findViewById<View>(R.id.reset_tv).performClick()
        assertTrue(guide.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)

        // A door station: its own page, the name's place kept empty and both steps shown.
        AddDeviceDataInstance.getInstance().addDeviceType = AddDeviceType.ENTRACEDOOR_GENERAL
        guide = Robolectric.buildActivity(HowToResetDeviceAcivity::class.java).setup().get()
        // INVISIBLE, not GONE, so the empty name keeps its space in the layout.
        assertEquals(View.INVISIBLE, guide.findViewById<View>(R.id.device_name_tv).visibility)
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.entrance_reset_introduce1).visibility)
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.entrance_reset_introduce2).visibility)
    }

    @Test
    fun addDeviceServiceRegistersEachComponentOnce() {
        // The route and the interface lookup must give back the same instance.
        val service = ARouter.getInstance().build("/add/common").navigation() as IAddDeviceService
        assertSame(service, ARouter.getInstance().navigation(IAddDeviceService::class.java))
        val component = object : AddComponent {}
        service.registerComponent(component)
        service.registerComponent(component)
        // Counting by identity (===) shows that registering the same component twice stores it
        // once.
        assertEquals(1, ComponentRegistry.components.count { it === component })
    }

    @Test
    fun locationHintShowsOnceAndClosesItsScreenWhenDeclined() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The second show with the same tag adds no second dialog fragment.
        OpenLocationEnableDialog.show(host.supportFragmentManager, "location")
        ShadowLooper.idleMainLooper()
        OpenLocationEnableDialog.show(host.supportFragmentManager, "location")
        ShadowLooper.idleMainLooper()
        assertEquals(1, host.supportFragmentManager.fragments.count { it is OpenLocationEnableDialog })
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The positive button opens the system's location settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(host).nextStartedActivity.action)
        // The hint closed with the button; shown again, it is declined.
        OpenLocationEnableDialog.show(host.supportFragmentManager, "location")
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(host.isFinishing)

        // Not forced: declining leaves the screen open.
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With forceClose = false, declining leaves the host screen open.
        OpenLocationEnableDialog.show(other.supportFragmentManager, "location", forceClose = false)
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(other.isFinishing)
    }

    @Test
    fun apConfigBuilderTakesTheFirstAddressOfTheFixedIp() {
        val info = ApConfigInfo.Builder().setDeviceId("S1").setVeriCode("ABCDEF")
            .setFixedIp(FIXED_IP.WIRELESS_IPC_YS).setSupport5GWiFi(true).build()
        assertEquals("S1", info.deviceId)
        assertEquals("ABCDEF", info.verifyCode)
        // assertSame requires the very first element of the fixed IP's ipPorts, not an equal copy.
        assertSame(FIXED_IP.WIRELESS_IPC_YS.ipPorts[0], info.ipPort)
        assertTrue(info.support5GWiFi)
        // Setting a fixed IP entry is expected to leave isFixedIp false.
        assertFalse(info.isFixedIp)
    }

    /**
     * Fails unless the Intent names this class, then builds the page with that Intent and its
     * extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Removes the queued start. A second call for the same activity sees the next start, or null
     * if there is none.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun subTypeChoiceOpensTheResetHintWhoseConfirmHandsTheWifiToTheDeviceOrShowsTheFailure() {
        // The serial and code go into AddDeviceDataInstance first. The reset hint and
        // ApConfigLauncher.info take them from there.
        AddDeviceDataInstance.getInstance().deviceId = "Q1"
        AddDeviceDataInstance.getInstance().veriCode = "ABCDEF"
        val choice = Robolectric.buildActivity(SelectDeviceSubTypeActivity::class.java,
            Intent().putExtra("KEY_DEVICE_ID", AddDeviceType.IPC.id)).setup().get()
        val grid = choice.findViewById<RecyclerView>(R.id.recycler_view)
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 2000)
        // Child 0 of the IPC sub-types is expected to record WIRELESS_IPC and open the reset hint.
        grid.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertSame(AddDeviceType.WIRELESS_IPC, AddDeviceDataInstance.getInstance().addDeviceType)

        // A wireless camera: confirmed only once it has started, then configured over its access point.
        val hint = open(ResetDeviceHintActivity::class.java, next(choice))
        assertEquals("Q1", hint.findViewById<TextView>(R.id.device_serial_tv).text.toString())
        assertEquals("Power the camera on and wait about a minute until its light blinks.",
            hint.findViewById<TextView>(R.id.init_device_introduce_tv).text.toString())
        val sure = hint.findViewById<View>(R.id.sure_btn)
        // The confirm button stays disabled until the "device started" box is checked.
        assertFalse(sure.isEnabled)
        hint.findViewById<CheckBox>(R.id.device_started_checkbox).isChecked = true
        assertTrue(sure.isEnabled)
        sure.performClick()
        // Confirming fills ApConfigLauncher.info: the private ISAPI access-point type, the HC
        // fixed IP, the code, and 5 GHz support set to true.
        val info = ApConfigLauncher.info
        assertEquals(listOf(AP_TYPE.HIK_PRIVATE_ISAPI, FIXED_IP.WIRELESS_IPC_HC, "ABCDEF", true),
            listOf(info.apType, info.fixedIp, info.verifyCode, info.support5GWiFi))
        val input = open(ApInputWifiInfoActivity::class.java, next(hint))

        // No Wi-Fi name: refused. The device not answering at its address: the failure page.
        input.findViewById<View>(R.id.next_btn).performClick()
        // An empty Wi-Fi name raises a toast, and the peek shows that no page was started.
        assertEquals("Enter the Wi-Fi name", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(input).peekNextStartedActivity())
        input.findViewById<EditText>(R.id.wifi_ssid_et).setText("Home")
        input.findViewById<EditText>(R.id.wifi_password_et).setText("secret")
        input.findViewById<View>(R.id.next_btn).performClick()
        // The device does not answer at its address, so the failure page is started after the
        // click returns, and the test waits for it.
        waitFor { shadowOf(input).peekNextStartedActivity() != null }
        val failed = open(SimpleApNetConfigFailActivity::class.java, next(input))
        // Retry finishes the failure page and opens the page for joining the device's Wi-Fi, whose
        // next button goes back to entering the Wi-Fi.
        failed.findViewById<View>(R.id.retry_btn).performClick()
        assertTrue(failed.isFinishing)
        val again = open(ApOpenDeviceWiFiActivity::class.java, next(failed))
        again.findViewById<View>(R.id.next_btn).performClick()
        assertEquals(ApInputWifiInfoActivity::class.java.name, next(again).component!!.className)
        // Back on a bare failure page starts the Wi-Fi input page again and closes itself.
        val back = Robolectric.buildActivity(SimpleApNetConfigFailActivity::class.java).setup().get()
        back.onBackPressed()
        val input2 = next(back)
        assertEquals(ApInputWifiInfoActivity::class.java.name, input2.component!!.className)
        // The test checks the FLAG_ACTIVITY_CLEAR_TOP bit alone, so the Intent may carry other
        // flags as well.
        assertTrue(input2.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(back.isFinishing)
    }

    @Test
    fun wifiSentToTheDeviceIsItsWirelessSettingsEscaped() {
        // In the XML, & becomes &amp; in the SSID, and < and > become &lt; and &gt; in the key.
        assertEquals("<Wireless><enabled>true</enabled><wirelessNetworkMode>infrastructure</wirelessNetworkMode>" +
            "<ssid>A&amp;B</ssid><WirelessSecurity><securityMode>WPA2-personal</securityMode><WPA><algorithmType>AES</algorithmType>" +
            "<sharedKey>&lt;pw&gt;</sharedKey></WPA></WirelessSecurity></Wireless>", ApInputWifiInfoActivity.wirelessXml("A&B", "<pw>"))
        // An empty password gives securityMode "disable" instead of the WPA block.
        assertTrue(ApInputWifiInfoActivity.wirelessXml("Open", "").contains("<securityMode>disable</securityMode>"))
        // In the QR text a ";" or ":" in the name or password gets a backslash. An empty password
        // gives T:nopass and no P field.
        assertEquals("WIFI:S:My\\;Net;T:WPA;P:p\\:w;;", WiFiQRGenerateActivity.wifiText("My;Net", "p:w"))
        assertEquals("WIFI:S:Cafe;T:nopass;;", WiFiQRGenerateActivity.wifiText("Cafe", ""))
    }

    @Test
    fun restartHintShowsTheKindsPictureAndGoesOnToTheKindsConfiguration() {
        val data = AddDeviceDataInstance.getInstance()
        data.deviceId = "Q2"
        data.addDeviceType = AddDeviceType.C6N_IPC
        val camera = Robolectric.buildActivity(IpcRestartHintActivity::class.java).setup().get()
        // The views are compared in the order gif, device image, restart step, entrance text. A
        // C6N camera shows the gif and the restart step.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE), listOf(R.id.gif_iv, R.id.device_image_iv,
            R.id.ipc_restart1, R.id.entrance_reboot_introduce).map { camera.findViewById<View>(it).visibility })
        camera.findViewById<View>(R.id.restart_tv).performClick()
        assertEquals(ApInputWifiInfoActivity::class.java.name, next(camera).component!!.className)
        // The camera's restart leads to the Wi-Fi input page with NET_SDK_TRANS, the YS fixed IP
        // and serial Q2 set in ApConfigLauncher.info.
        assertEquals(listOf(AP_TYPE.NET_SDK_TRANS, FIXED_IP.WIRELESS_IPC_YS, "Q2"),
            listOf(ApConfigLauncher.info.apType, ApConfigLauncher.info.fixedIp, ApConfigLauncher.info.deviceId))

        data.addDeviceType = AddDeviceType.ENTRACEDOOR_GENERAL
        val door = Robolectric.buildActivity(IpcRestartHintActivity::class.java).setup().get()
        // A door station shows the device image and the entrance text instead, and its restart
        // leads to joining the device's Wi-Fi.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE), listOf(R.id.gif_iv, R.id.device_image_iv,
            R.id.ipc_restart1, R.id.entrance_reboot_introduce).map { door.findViewById<View>(it).visibility })
        door.findViewById<View>(R.id.restart_tv).performClick()
        assertEquals(ApOpenDeviceWiFiActivity::class.java.name, next(door).component!!.className)

        // A wireless camera chooses how it gets the Wi-Fi; others listen for it.
        for ((type, page) in listOf(AddDeviceType.WIRELESS_IPC to WirelessDeviceConfigTypeChooseActivity::class.java,
                AddDeviceType.THERMAL_DETECTOR to AutoWifiNetConfigActivity::class.java)) {
            data.addDeviceType = type
            val hint = Robolectric.buildActivity(IpcRestartHintActivity::class.java).setup().get()
            hint.findViewById<View>(R.id.restart_tv).performClick()
            assertEquals(page.name, next(hint).component!!.className)
        }
    }

    @Test
    fun kindWithoutAConfigTypeHasItChosenThenTheWifiShownAsAQrCode() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // navigate returns true for this kind and leaves netConfigType null, so the way of
        // configuring is still to be chosen.
        assertTrue(AddDeviceNavigator.navigate(AddDeviceType.THERMAL_DETECTOR, caller, null))
        assertNull(AddDeviceDataInstance.getInstance().netConfigType)
        val hint = open(ResetDeviceHintActivity::class.java, next(caller))
        // For this kind the hint hides the "device started" checkbox. Its reset link opens the
        // how-to page.
        assertEquals(View.GONE, hint.findViewById<View>(R.id.device_started_checkbox).visibility)
        hint.findViewById<View>(R.id.reset_tv).performClick()
        assertEquals(HowToResetDeviceAcivity::class.java.name, next(hint).component!!.className)
        hint.findViewById<View>(R.id.sure_btn).performClick()
        val chooser = open(WirelessDeviceConfigTypeChooseActivity::class.java, next(hint))
        // Choosing the QR code closes the chooser and records QRCODE_BITMAP.
        chooser.findViewById<View>(R.id.config_qr_btn).performClick()
        assertTrue(chooser.isFinishing)
        assertSame(NetConfigType.QRCODE_BITMAP, AddDeviceDataInstance.getInstance().netConfigType)

        // The hint goes straight on to the chosen way and closes.
        val again = open(ResetDeviceHintActivity::class.java, next(chooser))
        // Opened again with the chooser's Intent, the hint goes on to the chosen way and finishes
        // during setup.
        assertTrue(again.isFinishing)
        val qrIntent = next(again)
        // The default -1 tells a missing key_mode apart from the expected 0.
        assertEquals(0, qrIntent.getIntExtra("key_mode", -1))
        val qr = open(WiFiQRGenerateActivity::class.java, qrIntent)
        qr.findViewById<EditText>(R.id.wifi_ssid_et).setText("Home")
        qr.findViewById<EditText>(R.id.wifi_password_et).setText("secret")
        qr.findViewById<View>(R.id.next_btn).performClick()
        val image = qr.findViewById<ImageView>(R.id.wifi_qr_iv)
        assertEquals(View.VISIBLE, image.visibility)
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Copies the bitmap's pixels into an ARGB array, so ZXing can decode the drawn code back
        // into text.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        // The decoded text is what wifiText gives for "Home" and "secret".
        assertEquals("WIFI:S:Home;T:WPA;P:secret;;", read.text)
        // A second press of next goes on to SmartAddCameraActivity.
        qr.findViewById<View>(R.id.next_btn).performClick()
        assertEquals(SmartAddCameraActivity::class.java.name, next(qr).component!!.className)
    }

    @Test
    fun resetIntroFromTheDeviceSettingsLeadsToItsWifiOtherwiseItCloses() {
        signIn()
        val camera = serial()
        val chime = serial()
        CloudStandIn.connectDevice(camera, "IPC", "Cam", 1)
        CloudStandIn.connectDevice(chime, "CHIME", "Chime", 0)
        for (s in listOf(camera, chime)) RetrofitFactory.createV3().create(DeviceOperateApi::class.java).addDevice(s, "ABCDEF")!!.execute()
        // The result is discarded. The call loads both bound devices so the intro page can look up
        // their models.
        DeviceRepository.getDeviceInfo().remote()

        val intro = Robolectric.buildActivity(ResetIntroduceActivity::class.java,
            Intent().putExtra("SerialNo", camera).putExtra("key_is_from_device_setting", true)).setup().get()
        // Opened from the device settings, the intro's title reports the camera offline.
        assertEquals("The device is offline", intro.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The reset button keeps the intro open and starts the network page with the serial and
        // support_net_work set to true.
        intro.findViewById<View>(R.id.btnReset).performClick()
        assertFalse(intro.isFinishing)
        val wifi = next(intro)
        assertEquals(camera, wifi.getStringExtra("SerialNo"))
        assertTrue(wifi.getBooleanExtra("support_net_work", false))
        val smart = open(AutoWifiNetConfigActivity::class.java, wifi)
        smart.findViewById<EditText>(R.id.wifi_ssid_et).setText("Home")
        // With a Wi-Fi name entered, next closes the page with RESULT_OK.
        smart.findViewById<View>(R.id.next_btn).performClick()
        assertTrue(smart.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(smart).resultCode)

        // A device of no known model: no network page; not from the settings the button closes the intro.
        val other = Robolectric.buildActivity(ResetIntroduceActivity::class.java,
            Intent().putExtra("SerialNo", chime).putExtra("key_is_from_device_setting", true)).setup().get()
        other.findViewById<View>(R.id.btnReset).performClick()
        // The default true means a missing extra would fail too: the chime's Intent must carry
        // support_net_work set to false.
        assertFalse(next(other).getBooleanExtra("support_net_work", true))
        val plain = Robolectric.buildActivity(ResetIntroduceActivity::class.java, Intent().putExtra("SerialNo", camera)).setup().get()
        // Not opened from the settings, the button reads "Reset done" and closes the intro.
        assertEquals("Reset done", plain.findViewById<TextView>(R.id.btnReset).text.toString())
        plain.findViewById<View>(R.id.btnReset).performClick()
        assertTrue(plain.isFinishing)
    }
}
