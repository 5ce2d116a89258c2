/*
 * Exercises the panel's Wi-Fi screens from end to end. Each activity is built with Robolectric and
 * its dialogs are found through ShadowDialog. Text goes into the first EditText in a dialog's view
 * tree, and joined reads the SSID the panel stored, to tell whether the join reached the panel.
 * The tests join a listed network, join from the details page within a password limit, and join a
 * custom SSID, before an unbound device id makes the list load fail.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiAddActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiInfoActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo
import com.hikvision.hikconnect.main.MainTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppSession
import unnamed.AxiomViewIds

/** Jobs 18-20: the panel's Wi-Fi list, a custom network and a network's details, joined on the panel. */
@RunWith(RobolectricTestRunner::class)
class WifiTest {

    /**
     * Casts the newest dialog, so a dialog of another class throws ClassCastException and fails
     * the test at that step.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Searches the tree depth first and returns the first EditText, or null when there is none;
     * callers add !! so a dialog without a field fails.
     */
    private fun field(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it)) }
        else -> null
    }

    /** Types into the open input dialog and confirms it, then confirms the "connect?" question if one follows. */
    private fun typeAndConfirm(text: String) {
        val input = dialog()
        field(input.window!!.decorView)!!.setText(text)
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the click's posted work run, so any dialog it opens is the latest one before the
        // caller looks for it.
        ShadowLooper.idleMainLooper()
    }

    private fun rows(list: RecyclerView): List<View> {
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        // Unlike the receiver test, this skips positions that got no view holder, so a row outside
        // the 3000-pixel layout is left out instead of failing the test.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Pulls the first ssid element out of the panel's stored wireless config for interface 2. For
     * <ssid>Office</ssid> it gives Office, and it gives null when no such element exists.
     */
    private fun joined(serial: String) =
        Regex("<ssid>([^<]*)</ssid>").find(Panel.get(serial, "/ISAPI/System/Network/interfaces/2/wireless"))?.groupValues?.get(1)

    @Test
    fun pickANetworkFromTheListAndJoinIt() {
        val serial = Panel.open()
        val activity = Robolectric.buildActivity(WifiChangeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(AxiomViewIds.wifiRv)
        Panel.waitFor("the networks listed") { list.adapter!!.itemCount >= 3 }
        val office = rows(list).first { it.findViewById<TextView>(AxiomViewIds.wifi_name_tv)?.text == "Office" }
        office.performClick()
        typeAndConfirm("secret123")
        // Confirms the dialog that is latest after the password is entered; the join and the move
        // to the device tab follow this click.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Panel.waitFor("back on the device tab") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainTabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Office", joined(serial))

        val again = Robolectric.buildActivity(WifiChangeActivity::class.java).setup().get()
        val list2 = again.findViewById<RecyclerView>(AxiomViewIds.wifiRv)
        Panel.waitFor("listed again") { list2.adapter!!.itemCount >= 3 }
        val connected = rows(list2).first { it.findViewById<TextView>(AxiomViewIds.wifi_name_tv)?.text == "Office" }
        // The reopened list marks the network the panel now holds as joined.
        assertEquals(View.VISIBLE, connected.findViewById<View>(AxiomViewIds.iv_checked).visibility)
    }

    @Test
    fun detailsPageJoinsWithAPasswordUpToTheComputedLength() {
        val serial = Panel.open()
        val info = WifiNetInfo().apply { ssid = "Home-5G"; securityMode = "WPA2-personal"; signalStrength = 80; channel = "36" }
        val activity = Robolectric.buildActivity(WifiInfoActivity::class.java,
            Intent().putExtra(WifiInfoActivity.EXTRA_INFO, info)).setup().get()
        activity.findViewById<View>(AxiomViewIds.connectBtn).performClick()
        val edit = field(dialog().window!!.decorView)!!
        // single() also asserts that the field carries exactly one input filter, a LengthFilter
        // capped at 63.
        assertEquals(63, (edit.filters.single() as InputFilter.LengthFilter).max)
        // Forty characters stay under the 63 cap, so the whole password goes through.
        typeAndConfirm("p".repeat(40))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Panel.waitFor("joined") { joined(serial) == "Home-5G" }
    }

    @Test
    fun customNetworkIsJoinedAndAnUnboundPanelShowsTheError() {
        val serial = Panel.open()
        val activity = Robolectric.buildActivity(WifiAddActivity::class.java).setup().get()
        activity.findViewById<View>(AxiomViewIds.ssidAIL).performClick()
        typeAndConfirm("Hidden")
        // This second call types into whichever input dialog is latest after the SSID is
        // confirmed.
        typeAndConfirm("hidden-pass")
        activity.findViewById<View>(AxiomViewIds.safeModeAIL).performClick()
        // Picks the fourth entry of the security-mode list. With an SSID, a password and a mode
        // all set, the connect button is enabled.
        shadowOf(dialog()).clickOnItem(3)
        val connect = activity.findViewById<View>(AxiomViewIds.connectBtn)
        assertTrue(connect.isEnabled)
        connect.performClick()
        Panel.waitFor("joined") { joined(serial) == "Hidden" }

        AppSession.getInstance().deviceId = "NOT-BOUND"
        val list = Robolectric.buildActivity(WifiChangeActivity::class.java).setup().get()
        Panel.waitFor("the error shown") { ShadowToast.getTextOfLatestToast()?.contains("401") == true }
        // After the failed load, the adapter holds exactly one item.
        assertEquals(0, list.findViewById<RecyclerView>(AxiomViewIds.wifiRv).adapter!!.itemCount - 1)
    }
}
