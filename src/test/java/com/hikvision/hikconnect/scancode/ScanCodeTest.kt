/*
 * Checks how ScanCodeActivity handles scanned text posted on EventBus as a ScanCodeEvent; each
 * scanner is opened through the /scancode/main ARouter route. openScanner rebuilds the activity
 * from the intent the route started, with returnResult set from forResult. scan posts the code and
 * drains the main looper, so the outcome is in place. The static dispatcherFor picks the handler
 * for a code; a JSON share code, the serial of a bound device, third-party links and
 * carriage-return separated device codes each lead elsewhere. The last test shows a code scanned
 * while signed out being held until a LoginEvent.
 */
package com.hikvision.hikconnect.scancode

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import com.hikvision.hikconnect.scancode.dispatch.DeviceResetPasswordDispatcher
import com.hikvision.hikconnect.scancode.dispatch.ShareDeviceToOtherDispather
import com.hikvision.hikconnect.sdk.eventbus.LoginEvent
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppConfig
import unnamed.R
import unnamed.ScanCodeEvent
import unnamed.UserManager
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ScanCodeTest {

    private fun signIn() {
        TestCloud.signIn()
    }

    /** Opens the scanning screen by its route, as the home page's add button does. */
    private fun openScanner(forResult: Boolean = false): ScanCodeActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val postcard = ARouter.getInstance().build("/scancode/main").withBoolean("returnResult", forResult)
        // With forResult the route is opened with request code 3, so the intent is read from
        // nextStartedActivityForResult; otherwise it comes from nextStartedActivity.
        if (forResult) postcard.navigation(caller, 3) else postcard.navigation(caller)
        val intent = if (forResult) shadowOf(caller).nextStartedActivityForResult.intent else shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(ScanCodeActivity::class.java, intent).setup().get()
    }

    private fun scan(code: String) {
        EventBus.getDefault().post(ScanCodeEvent(code))
        // The scan is handled on the main looper, and idling it makes the outcome visible before
        // the test asserts.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun shareCodeGoesBackToTheCallerThatAskedForIt() {
        signIn()
        val scanner = openScanner(forResult = true)
        scan("{\"u\":\"temp42\"}")
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // With returnResult the u field of the share code comes back as the data extra with
        // RESULT_OK; no share page is opened.
        assertEquals("temp42", shadowOf(scanner).resultIntent.getStringExtra("data"))
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun otherCodeTakesTheNamedDeviceOffTheLists() {
        signIn()
        val serial = "D" + UUID.randomUUID().toString().take(6)
        TestCloud.bind(serial, "IPC", null, 1)
        // The device is bound in the cloud first and then fetched with remote(), so the app's
        // lists know it before the scan.
        DeviceRepository.getDeviceInfo().remote()
        // A plain serial of a bound device goes to ShareDeviceToOtherDispather.
        assertTrue(ScanCodeActivity.dispatcherFor(serial) is ShareDeviceToOtherDispather)
        openScanner()
        scan(serial)
        // After that dispatcher runs, the serial is gone from CameraListUtils' device list.
        assertFalse(CameraListUtils.getDeviceList().any { it.deviceSerial == serial })
    }

    @Test
    fun thirdPartyLinksAreRefusedForLoginTypesThatCannotUseThem() {
        signIn()
        // loginType is a shared setting read at scan time; with 2, the login link is refused with
        // the auth_login_not_support text, and confirming the dialog finishes the scanner.
        AppConfig.loginType.set(2)
        var scanner = openScanner()
        scan("https://auth.example/login/auth")
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(scanner.getString(R.string.auth_login_not_support), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(scanner.isFinishing)

        // The binding hint only closes itself.
        AppConfig.loginType.set(3)
        scanner = openScanner()
        scan("https://auth.example/account/bind")
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertFalse(scanner.isFinishing)
    }

    @Test
    fun deviceQrCodeGoesToTheAddFlowDispatcher() {
        // Five fields split by carriage returns; the fourth holds a slash and a space and still
        // matches.
        val dispatcher = ScanCodeActivity.dispatcherFor("www.example\rE12345678\rABCDEF\rDS-2CD2143G0-I/x y\rHAP")
        assertTrue(dispatcher is DeviceResetPasswordDispatcher)
        // The dispatcher's code for this input is 15.
        assertEquals(15, dispatcher.code)
        // A detector's code (an alarm system's peripheral) and a code short of fields are not.
        assertTrue(ScanCodeActivity.dispatcherFor("www.example\rE12345678\rABCDEF\rDS-PDP15P\rDT3") is ShareDeviceToOtherDispather)
        // With only three fields the text is not read as a device code, so it falls back to
        // ShareDeviceToOtherDispather.
        assertTrue(ScanCodeActivity.dispatcherFor("www.example\rE12345678\rABCDEF") is ShareDeviceToOtherDispather)
    }

    @Test
    fun codeScannedWhileSignedOutWaitsForTheLogin() {
        // An empty session id is the signed-out state the scanner checks.
        UserManager.sessionId = ""
        val scanner = openScanner(forResult = true)
        scan("{\"u\":\"temp7\"}")
        // While signed out the scanner neither answers nor finishes; it keeps the code.
        assertFalse(scanner.isFinishing)
        signIn()
        // The LoginEvent makes the scanner handle the kept code, so the result arrives without a
        // second scan.
        EventBus.getDefault().post(LoginEvent())
        ShadowLooper.idleMainLooper()
        assertEquals("temp7", shadowOf(scanner).resultIntent.getStringExtra("data"))
    }
}
