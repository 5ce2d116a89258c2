/*
 * Drives the wireless receiver picker under Robolectric against the panel reached through Panel.
 * open launches the picker the way a caller would, rows forces the RecyclerView to lay out so each
 * adapter position has a row view, and checked reads which rows show their check mark. One test
 * lists three card addresses, sees the first one marked, and moves the mark by tapping the third.
 * The other sees the empty tip for list type 2, then sets a session device id the panel rejects
 * and sees a 401 error toast.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppSession
import unnamed.AxiomStrings
import unnamed.AxiomViewIds

/** The keypad / receiver address a card or remote control is enrolled on. */
@RunWith(RobolectricTestRunner::class)
class ReceiverSelectTest {

    /**
     * Starts the picker through its own start method from a throwaway activity, then rebuilds it
     * from the captured intent, so the picker gets exactly the extras that start puts in.
     */
    private fun open(listType: Int): WirelessReceiverSelectActivity {
        val caller = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        WirelessReceiverSelectActivity.start(caller, listType, "Q", "DS-PM1", null)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(WirelessReceiverSelectActivity::class.java, intent).setup().get()
    }

    private fun rows(list: RecyclerView): List<View> {
        // Runs posted main-looper work first so adapter updates land. The exact 1000x3000 measure
        // and layout then make the list bind view holders; any position left unbound makes the !!
        // throw.
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun checked(list: RecyclerView) = rows(list).map { it.findViewById<View>(AxiomViewIds.iv_checked).visibility == View.VISIBLE }

    @Test
    fun cardAddressesAreListedAndOnePicked() {
        Panel.open()
        val activity = open(1)
        val list = activity.findViewById<RecyclerView>(AxiomViewIds.wirelessRecyclerView)
        Panel.waitFor("the addresses listed") { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Keypad 1", "Keypad 2", "Wireless receiver 1"),
            rows(list).map { it.findViewById<TextView>(AxiomViewIds.tv_name).text.toString() })
        // Before any tap, only the first address carries the check mark.
        assertEquals(listOf(true, false, false), checked(list))
        rows(list)[2].performClick()
        assertEquals(listOf(false, false, true), checked(list))
    }

    @Test
    fun noRemoteAddressShowsTheTipAndAFailedLoadTheError() {
        Panel.open()
        val activity = open(2)
        Panel.waitFor("the empty tip") { activity.findViewById<View>(AxiomViewIds.empty_layout).visibility == View.VISIBLE }
        assertEquals(activity.getString(AxiomStrings.ax2_add_remote_control_no_wireless_tip),
            activity.findViewById<TextView>(AxiomViewIds.empty_text).text.toString())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(AxiomViewIds.nextBtn).visibility)

        AppSession.getInstance().deviceId = "NOT-BOUND"
        open(1)
        Panel.waitFor("the error shown") { ShadowToast.getTextOfLatestToast()?.contains("401") == true }
    }
}
