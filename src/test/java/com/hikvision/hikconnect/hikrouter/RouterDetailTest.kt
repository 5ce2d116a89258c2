/*
 * Exercises the router detail page and a terminal's detail page under Robolectric, against the
 * router from RouterBench.start, with the API logged in first. The first test runs the whole
 * chain: the detail page shows rates and the terminal count, and a tapped terminal opens its own
 * page. On that page the block, upload limit and alias actions each change the router's host
 * entry. The second test checks that a black-list confirmation shown across a page recreation is
 * dismissed.
 */
package com.hikvision.hikconnect.hikrouter

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.hikrouter.RouterBench.next
import com.hikvision.hikconnect.hikrouter.RouterBench.waitFor
import com.hikvision.hikconnect.hikrouter.page.detail.RouterDetailActivity
import com.hikvision.hikconnect.hikrouter.page.detail.RouterSetTerminalName
import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.ResourceIds

@RunWith(RobolectricTestRunner::class)
class RouterDetailTest {

    /**
     * Waits until the latest dialog is a showing AlertDialog, then clicks the given
     * DialogInterface button; any other kind of dialog makes the wait time out.
     */
    private fun clickDialog(button: Int) {
        waitFor("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun theRouterPageListsItsTerminalsAndATerminalIsLimitedBlockedAndNamed() {
        val router = RouterBench.start()
        RouterBench.store(router)
        RouterBench.login()
        // The detail page finds its router by the MAC in KEY_MAC_ADDRESS, so the router is stored
        // first.
        val detail = Robolectric.buildActivity(RouterDetailActivity::class.java,
            Intent().putExtra("KEY_MAC_ADDRESS", router.mac)).setup().get()
        val top = detail.findViewById<View>(ResourceIds.topPanel)
        // The rates and the terminal count come in separate answers.
        waitFor("rates and terminals") {
            top.findViewById<TextView>(ResourceIds.tv_download).text == "2.0" && top.findViewById<TextView>(ResourceIds.tv_number).text == "Terminals 2"
        }
        assertEquals("Mbps", top.findViewById<TextView>(ResourceIds.tv_speed_download).text)
        assertEquals("512.0", top.findViewById<TextView>(ResourceIds.tv_upload).text)

        // The second terminal of the list opens its own page (not the first one's).
        val list = detail.findViewById<RecyclerView>(ResourceIds.recylerview)
        // A RecyclerView only creates its item views during layout, so it is measured 480 wide and
        // laid out by hand; without this, getChildAt(1) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, 2000)
        list.getChildAt(1).performClick()
        // The second host in the router's list is the one clicked, so its page must carry that
        // host's MAC in KEY_MAC.
        val laptop = router.hosts[1]["mac"] as String
        val page = next(detail, RouterTerminalDetailActivity::class.java).get()
        assertEquals(laptop, page.intent.getStringExtra("KEY_MAC"))
        val ip = page.findViewById<TextView>(ResourceIds.tv_phone_ip)
        val rates = { listOf(ResourceIds.tv_download, ResourceIds.tv_upload).map { page.findViewById<TextView>(it).text.toString() } }
        // The IP and the rates arrive asynchronously, so both are polled together; the comment
        // field shows the host's name on the router.
        waitFor("terminal") { ip.text == "192.168.0.102" && rates() == listOf("200.0", "2.0") }
        assertEquals("Laptop-B", page.findViewById<TextView>(ResourceIds.tv_phone_comment).text)

        // Blocking takes a confirmation; once the router has applied it, the page shows the
        // remove-from-black-list button.
        page.findViewById<Button>(ResourceIds.btn_blacklist).performClick()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        val remove = page.findViewById<Button>(ResourceIds.btn_remove_blacklist)
        waitFor("blocked") { remove.visibility == View.VISIBLE }
        assertEquals(1, router.host(laptop)["isBlackList"])

        // Typing 5 into the limit dialog updates only the row's label to 5.0Mbps. The router is
        // checked only after the toggle is switched on and Save is tapped, when its QoS uplink
        // becomes 5.0 and the host's isUplinkLimit flag becomes 1.
        page.findViewById<View>(ResourceIds.table_row_up_limit).performClick()
        waitFor("limit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<EditText>(ResourceIds.et_router_limit).setText("5")
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor("limit") { page.findViewById<TextView>(ResourceIds.speed_limits_up).text == "5.0Mbps" }
        page.findViewById<ToggleButton>(ResourceIds.checkbox_router_limit).isChecked = true
        page.findViewById<Button>(ResourceIds.btn_save).performClick()
        waitFor("limited") { router.qosOf(laptop)?.get("uplink") == 5.0f }
        waitFor("flag") { router.host(laptop)["isUplinkLimit"] == 1 }

        // The alias row opens RouterSetTerminalName; saving there finishes that page and renames
        // the host on the router.
        page.findViewById<View>(ResourceIds.table_row_set_terminal_alias).performClick()
        val name = next(page, RouterSetTerminalName::class.java).get()
        name.findViewById<EditText>(ResourceIds.et_router_terminal_name).setText("Work laptop")
        name.findViewById<TextView>(ResourceIds.bt_router_terminal_name_save).performClick()
        waitFor("named") { name.isFinishing }
        assertEquals("Work laptop", router.host(laptop)["hostName"])
        router.stop()
    }

    @Test
    fun aBlackListConfirmOpenWhileThePageIsRecreatedClosesInsteadOfStayingBlank() {
        val router = RouterBench.start()
        RouterBench.login()
        val laptop = router.hosts[1]["mac"] as String
        // Opened directly with only the terminal's MAC; here the router is logged in but not
        // stored.
        val terminal = Robolectric.buildActivity(RouterTerminalDetailActivity::class.java, Intent().putExtra("KEY_MAC", laptop)).setup()
        TestCloud.tap(terminal.get().findViewById<Button>(ResourceIds.btn_blacklist))
        waitFor("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Rotated: the dialog re-created without texts, handlers or a way to cancel it closes.
        terminal.recreate()
        // recreate destroys and rebuilds the activity; the wait passes only once the fragment
        // tagged AddBlackListDialogFragment is gone from the rebuilt page.
        waitFor("restored dialog closed") { terminal.get().supportFragmentManager.findFragmentByTag("AddBlackListDialogFragment") == null }
        router.stop()
    }
}
