/*
 * Drives the one-key alarm screen and checks what reaches the panel at the one-key alarm control
 * path. Each test opens a panel with Panel.open and prepares permissions, location and cached
 * capabilities before building the activity, because the activity reads them during setup. The
 * confirm helper finds the confirmation dialog fragment that the activity shows under the tag
 * one_key_alarm and presses its positive button. On success the activity finishes; on refusal it
 * stays open and shows a toast. A third test drives the sound-mode dialog fragment by itself.
 */
package com.hikvision.hikconnect.axiom2.main

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import com.hikvision.hikconnect.axiom2.widget.OneKeyAlarmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppSession
import unnamed.AxiomViewIds
import unnamed.IsapiDataCache

/** Jobs 9 and 10: the one-key alarm, sent to the panel with the sound mode and the phone's location. */
@RunWith(RobolectricTestRunner::class)
class OneKeyAlarmTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Location permission granted, location on, and a fresh fix from the GPS provider. */
    private fun locationOn() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Also sets the secure location-mode setting to a non-zero value, so code that reads this
        // setting instead of the location manager also sees location switched on.
        Settings.Secure.putInt(context.contentResolver, "location_mode", 3)
        val fix = Location(LocationManager.GPS_PROVIDER)
        fix.latitude = 31.2304165
        fix.longitude = 121.4737
        fix.time = System.currentTimeMillis()
        // The fix is stamped with the current time, so any age check on the last known location
        // sees a fresh fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    private fun confirm(activity: OneKeyAlarmActivity) {
        // Runs pending main-looper work so the dialog fragment shown at activity start has been
        // committed and can be found by its tag. The non-null cast fails the test if no fragment
        // is under that tag.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("one_key_alarm") as OneKeyAlarmDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun silentModeAndLocationReachThePanel() {
        val serial = Panel.open()
        locationOn()
        // The capability is stored in the cache, keyed by the class name, before the activity is
        // built. This lets the screen see sound control as supported and show the mode row that is
        // checked next.
        IsapiDataCache.dataMap[AlarmHostCap::class.java.name] =
            AlarmHostCap().apply { securityCPCap = AlarmHostCap.SecurityCPCap().apply { isSptOneKeyAlarmSoundCtrl = true } }
        val activity = Robolectric.buildActivity(OneKeyAlarmActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(AxiomViewIds.rly_mode).visibility)
        // Choosing the abnormal mode collapses the mode row, and the request checked below must
        // carry soundMode abnormal.
        activity.findViewById<TextView>(AxiomViewIds.tv_abnormal).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(AxiomViewIds.rly_mode).visibility)
        confirm(activity)
        // The stored body is read only after the activity has finished, so the check does not race
        // the request.
        Panel.waitFor("the screen closed") { activity.isFinishing }
        val sent = Panel.get(serial, "/ISAPI/SecurityCP/control/oneKeyAlarm?format=json")
        // Latitude is matched by its prefix. 31.2304165 sent in full, or cut to 31.230417, both
        // contain 31.23041. Longitude 121.4737 must appear exactly as given.
        assertTrue(sent, sent.contains("\"OneKeyAlarm\"") && sent.contains("\"soundMode\":\"abnormal\"") &&
            sent.contains("\"latitude\":31.23041") && sent.contains("\"longitude\":121.4737"))
    }

    @Test
    fun refusedAlarmShowsTheErrorAndStays() {
        Panel.open()
        // A panel that is not bound to the account: the cloud refuses the pass-through.
        AppSession.getInstance().deviceId = "QNOTMINE1"
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Location is off in both the manager and the secure setting. The activity therefore opens
        // with a dialog about it, which the latest-dialog lookup below depends on.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        Settings.Secure.putInt(context.contentResolver, "location_mode", 0)
        val activity = Robolectric.buildActivity(OneKeyAlarmActivity::class.java).setup().get()
        // Location is off and stays off ("not yet"): the alarm is offered without coordinates.
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        confirm(activity)
        // The refused pass-through appears as this toast text, and the activity must not finish.
        Panel.waitFor("the error shown") { ShadowToast.getLatestToast() != null }
        assertEquals("Request failed (401)", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun modeDialogChoiceSetsTheSoundModeAndCloses() {
        Panel.open()
        val activity = Robolectric.buildActivity(OneKeyAlarmActivity::class.java).setup().get()
        // The confirmation opened at start is left for the mode dialog's own choice.
        (activity.supportFragmentManager.findFragmentByTag("one_key_alarm") as? OneKeyAlarmDialog)?.dismiss()
        // The mode dialog is shown directly on the activity's fragment manager under its own tag,
        // so its removal can be checked by that tag.
        val modes = OneKeyAlarmModeDialogFragment()
        modes.show(activity.supportFragmentManager, "mode")
        // show commits asynchronously, and idling creates the fragment's view; without it, view!!
        // would throw.
        ShadowLooper.idleMainLooper()
        modes.view!!.findViewById<TextView>(AxiomViewIds.tv_normal).performClick()
        // Idling again lets the dismissal commit before the tag lookup checks that the dialog is
        // gone.
        ShadowLooper.idleMainLooper()
        assertEquals("normal", activity.soundMode)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("mode") == null)
    }
}
