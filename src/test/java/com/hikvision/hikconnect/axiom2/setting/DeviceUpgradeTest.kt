/*
 * Checks the peripheral online-upgrade page, which lists devices from the panel's onlineUpgrade
 * devices path and lets each one be upgraded while its progress is polled. Tests seed that list
 * before building the activity, then reach rows through the pull-to-refresh list after forcing a
 * layout. Upgrading a row goes through a confirmation dialog. The status line then shows progress
 * until the row reads Latest version, and after that the status line is hidden.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppSession
import unnamed.AxiomViewIds
import java.time.Duration

/** The panel's peripherals are upgraded online, one by one or all, with the progress polled. */
@RunWith(RobolectricTestRunner::class)
class DeviceUpgradeTest {

    /**
     * Builds one list entry in the shape the page reads. Status allowUpgrade makes a row
     * upgradable and latest marks it up to date; every entry has current version V1.0 and latest
     * version V1.2.
     */
    private fun peripheral(id: Int, model: String, status: String) =
        """{"moduleID":$id,"moduleType":"zone","moduleModel":"$model","moduleName":"Dev $id","status":"$status","curVersion":"V1.0","latestVersion":"V1.2"}"""

    private fun open(serial: String, vararg devices: String): DeviceUpgradeActivity {
        // The list is seeded before the activity is built because the page requests it during
        // setup.
        Panel.seed(serial, "/ISAPI/SecurityCP/ExDevice/onlineUpgrade/devices?format=json", """{"matchResults":[${devices.joinToString(",")}]}""")
        return Robolectric.buildActivity(DeviceUpgradeActivity::class.java).setup().get()
    }

    private fun row(activity: DeviceUpgradeActivity, i: Int): View {
        // The wrapper holds the actual RecyclerView. It is measured and laid out at a fixed size
        // so holders exist for the requested rows.
        val list = activity.findViewById<PullToRefreshRecyclerView>(AxiomViewIds.recycler_view).refreshableView!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (list as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun aPanicButtonIsUpgradedAfterTheWakeUpPrompt() {
        val serial = Panel.open()
        val activity = open(serial, peripheral(1, "DS-PDEBP1-EG2-WE", "allowUpgrade"), peripheral(2, "DS-PR1-WE", "latest"))
        Panel.waitFor("peripherals listed") { activity.findViewById<View>(AxiomViewIds.tv_update_all).visibility == View.VISIBLE }
        // Update all is enabled because one of the two rows allows an upgrade.
        assertTrue(activity.findViewById<View>(AxiomViewIds.tv_update_all).isEnabled)

        row(activity, 0).findViewById<View>(AxiomViewIds.tv_status).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Panel.waitFor("progress shown") {
            activity.findViewById<TextView>(AxiomViewIds.tv_check_upgrade_status).text.contains("50%")
        }
        Panel.waitFor("upgraded and listed again") {
            // Each check advances the main looper by two seconds, so delayed posts such as
            // progress polls can run between checks.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
            row(activity, 0).findViewById<TextView>(AxiomViewIds.tv_status).text == "Latest version"
        }
        assertEquals(View.GONE, activity.findViewById<View>(AxiomViewIds.tv_check_upgrade_status).visibility)
        // With no row left that allows an upgrade, update all is disabled.
        assertTrue(!activity.findViewById<View>(AxiomViewIds.tv_update_all).isEnabled)
    }

    @Test
    fun nothingToUpgradeAndARefusedListAreShown() {
        val serial = Panel.open()
        val activity = open(serial, peripheral(2, "DS-PR1-WE", "latest"))
        Panel.waitFor("listed") { activity.findViewById<View>(AxiomViewIds.tv_update_all).visibility == View.VISIBLE }
        // upgradeAll is called on the presenter directly. With only an up-to-date row, it answers
        // with a dialog.
        activity.presenter.upgradeAll()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)

        AppSession.getInstance().deviceId = "NOT-MINE"
        val refused = Robolectric.buildActivity(DeviceUpgradeActivity::class.java).setup().get()
        // A refused list shows the error layout and hides update all.
        Panel.waitFor("error panel") { refused.findViewById<View>(AxiomViewIds.rly_error).visibility == View.VISIBLE }
        assertEquals(View.GONE, refused.findViewById<View>(AxiomViewIds.tv_update_all).visibility)
    }
}
