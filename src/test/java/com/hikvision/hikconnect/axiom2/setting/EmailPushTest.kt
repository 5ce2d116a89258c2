/*
 * Checks the two-mailbox email push page. Each mailbox is a pager page whose fields are filled and
 * saved: the first goes to the mailing path and the second to mailing/2. A reopened page must show
 * what was stored. Opening waits until the save button is visible, which signals that the
 * mailboxes were loaded, while a refused load leaves the button hidden.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.AppSession
import unnamed.AxiomViewIds

/** The panel's two mailboxes are edited page by page and read back as stored. */
@RunWith(RobolectricTestRunner::class)
class EmailPushTest {

    private fun open(): EmailPushActivity {
        val activity = Robolectric.buildActivity(EmailPushActivity::class.java).setup().get()
        Panel.waitFor("mailboxes shown") { activity.findViewById<View>(AxiomViewIds.btn_save).visibility == View.VISIBLE }
        return activity
    }

    private fun page(activity: EmailPushActivity, index: Int): View {
        activity.findViewById<ViewPager>(AxiomViewIds.view_pager).currentItem = index
        // Moving the pager does not make the page fragment's view available at once, so the helper
        // waits for it before returning it.
        Panel.waitFor("page $index") { activity.fragmentArray.get(index)?.view != null }
        return activity.fragmentArray.get(index).view!!
    }

    @Test
    fun mailboxesAreStoredAndReadBack() {
        val serial = Panel.open()
        var activity = open()
        page(activity, 0).findViewById<EditText>(AxiomViewIds.et_receiver).setText("guard@example.com")
        page(activity, 0).findViewById<EditText>(AxiomViewIds.et_smtp_port).setText("587")
        // The pager is on page 0 when save is clicked, and the first mailbox's path is expected to
        // hold the receiver.
        activity.findViewById<View>(AxiomViewIds.btn_save).performClick()
        Panel.waitFor("mailbox 1 stored") { Panel.get(serial, "/ISAPI/System/Network/mailing?format=json").contains("guard@example.com") }

        page(activity, 1).findViewById<EditText>(AxiomViewIds.et_receiver).setText("backup@example.com")
        page(activity, 1).findViewById<CompoundButton>(AxiomViewIds.sw_backup).isChecked = true
        // The pager is now on page 1, and save is expected to store at the second mailbox's path.
        activity.findViewById<View>(AxiomViewIds.btn_save).performClick()
        Panel.waitFor("mailbox 2 stored") { Panel.get(serial, "/ISAPI/System/Network/mailing/2?format=json").contains("backup@example.com") }

        // A fresh activity reads both mailboxes from the panel again, so the checks below compare
        // stored values rather than the old screen.
        activity = open()
        assertEquals("guard@example.com", page(activity, 0).findViewById<EditText>(AxiomViewIds.et_receiver).text.toString())
        assertEquals("587", page(activity, 0).findViewById<EditText>(AxiomViewIds.et_smtp_port).text.toString())
        // The backup switch is hidden on the first mailbox's page.
        assertEquals(View.GONE, page(activity, 0).findViewById<View>(AxiomViewIds.sw_backup).visibility)
        assertTrue(page(activity, 1).findViewById<CompoundButton>(AxiomViewIds.sw_backup).isChecked)
    }

    @Test
    fun aPanelThatRefusesShowsTheErrorAndNoForm() {
        Panel.open()
        AppSession.getInstance().deviceId = "NOT-MINE"
        val activity = Robolectric.buildActivity(EmailPushActivity::class.java).setup().get()
        Panel.waitFor("error shown") { ShadowToast.getLatestToast() != null }
        assertEquals(View.GONE, activity.findViewById<View>(AxiomViewIds.btn_save).visibility)
    }
}
