/*
 * Drives five installer-service screens in Robolectric: the policy editor, the provider intro, the
 * time-limit dialog, the site QR presenter and a function card. Each test builds the real
 * activity, dialog, presenter or view, then checks its texts, visibility, tick states and the
 * callbacks it fires. The helpers at the top build the editor's intent from a SaasMessageInfo with
 * one device and two policies. They also force a RecyclerView through measure and layout so its
 * rows exist as children. Before checking dialog shows, picks and QR results, the tests run the
 * main looper with idle(), so any work those calls posted has run.
 */
package com.hikvision.hikconnect.convergence

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.detail.AuthTimeLimit
import com.hikvision.hikconnect.convergence.page.detail.AuthTimeLimitDialog
import com.hikvision.hikconnect.convergence.page.detail.AuthorizedProviderIntroActivity
import com.hikvision.hikconnect.convergence.page.detail.edit.EditDevicePolicyActivity
import com.hikvision.hikconnect.convergence.page.share.SiteIdQRCodePresenter
import com.hikvision.hikconnect.convergence.widget.ServiceFunctionView
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedCompanyInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.R
import unnamed.SiteIdQRCodeView

/** The installer service's smaller pages: the policy editor, the provider intro, the time limit, the site QR code, a function card. */
@RunWith(RobolectricTestRunner::class)
class ConvergencePagesTest {

    /**
     * This is a getter, so it is evaluated on every access and returns the application Robolectric
     * has set up for the current test.
     */
    private val app get() = CustomApplication.getApplication()

    /**
     * A RecyclerView that was never laid out has no child rows. Measuring and laying it out in a
     * 1080 by 1920 box makes it bind the visible items, so childCount matches the rows on screen.
     * The cast assumes every row is a CheckBox; any other item view throws ClassCastException.
     * Calling it again after a click lays the list out afresh, so the checked states read are
     * current.
     */
    private fun RecyclerView.rows(): List<CheckBox> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) as CheckBox }
    }

    /**
     * Pass null as the company to test the hidden provider panel. The one device gives two rows:
     * type 1 marked selected and type 3 unselected. The first test expects them as "Porch: 1"
     * ticked and "Porch: 3" unticked.
     */
    private fun sharedMessage(company: SharedCompanyInfo?) = SaasMessageInfo().apply {
        shared.company = company
        shared.devices = mutableListOf(DevicesEntity().apply {
            deviceSerial = "P1"
            deviceName = "Porch"
            expPolicy = mutableListOf(ExpPolicyEntity().apply { type = 1; isSelected = 1 }, ExpPolicyEntity().apply { type = 3 })
        })
    }

    /**
     * setup() runs create, start and resume, so the editor has read the message extra and filled
     * its views before get() returns.
     */
    private fun openEditor(message: SaasMessageInfo) = Robolectric.buildActivity(EditDevicePolicyActivity::class.java,
        Intent(app, EditDevicePolicyActivity::class.java).putExtra("com.hikvision.hikconnect.EXTRA_PROVIDER_SHARE_INFO", message)).setup().get()

    @Test
    fun policyEditorTicksAllSharedPoliciesAndShowsTheProvider() {
        val editor = openEditor(sharedMessage(SharedCompanyInfo().apply { name = "Beta Guards"; email = "ops@beta.example" }))
        val button = editor.findViewById<TextView>(R.id.all_permission_selected_button)
        val list = editor.findViewById<RecyclerView>(R.id.site_device_recyclerview)
        // Only one of the two policies starts ticked, so the button offers to select all. Across
        // this test, the label reads "Cancel all" only while every row is ticked.
        assertEquals("Select all", button.text.toString())
        assertEquals(listOf("Porch: 1" to true, "Porch: 3" to false), list.rows().map { it.text.toString() to it.isChecked })
        assertEquals("Beta Guards", editor.findViewById<TextView>(R.id.provider_name).text.toString())
        assertEquals("(shared)", editor.findViewById<TextView>(R.id.provider_key_tv).text.toString())
        assertEquals("ops@beta.example", editor.findViewById<TextView>(R.id.email_address_content).text.toString())

        // The button toggles. The first click ticks every row and flips the label, and the second
        // click unticks them all.
        button.performClick()
        assertEquals("Cancel all", button.text.toString())
        assertTrue(list.rows().all { it.isChecked })
        button.performClick()
        assertTrue(list.rows().none { it.isChecked })
        // After the clear, ticking row 1 (type 3) by hand leaves one of two rows ticked, so the
        // label must be back to "Select all".
        list.rows()[1].performClick()
        assertEquals("Select all", button.text.toString())

        // The contact buttons hide and show the provider; "I know" closes the editor.
        editor.findViewById<View>(R.id.close_contact_button).performClick()
        assertEquals(View.GONE, editor.findViewById<View>(R.id.layout_provider_detail).visibility)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.open_contact_button).visibility)
        // isFinishing turns true as soon as the activity calls finish(), so no lifecycle step is
        // needed before the check.
        editor.findViewById<View>(R.id.i_know_btn).performClick()
        assertTrue(editor.isFinishing)

        // Without a company the provider stays hidden; without a message the editor closes.
        assertEquals(View.GONE, openEditor(sharedMessage(null)).findViewById<View>(R.id.layout_provider_detail).visibility)
        // Built with no intent, the activity has no message extra and finishes itself during
        // setup.
        assertTrue(Robolectric.buildActivity(EditDevicePolicyActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun providerIntroNamesBothCompaniesAndTheTimeLimitReportsThePick() {
        // Both company names arrive as intent extras and are joined into one sentence, with the
        // installer's name first and the shared company second.
        val intro = Robolectric.buildActivity(AuthorizedProviderIntroActivity::class.java, Intent(app, AuthorizedProviderIntroActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_COMPANY_NAME", "Acme")
            .putExtra("com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_NAME", "Beta")).setup().get()
        assertEquals("Acme(installer) shares your devices with Beta(shared).", intro.findViewById<TextView>(R.id.provider_detail_instructions_tv).text.toString())
        intro.findViewById<View>(R.id.i_know_btn).performClick()
        assertTrue(intro.isFinishing)

        // Any BaseActivity works here, since all the dialog needs is a fragment manager to be
        // shown in.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The auth_type argument is not interpreted by the test; it comes back unchanged as the
        // first half of the pair passed to onLimitSelected.
        val dialog = AuthTimeLimitDialog().apply { arguments = Bundle().apply { putInt("auth_type", 3) } }
        var picked: Pair<Int, AuthTimeLimit>? = null
        dialog.onLimitSelected = { type, limit -> picked = type to limit }
        dialog.show(host.supportFragmentManager, "limit")
        // DialogFragment.show() commits its transaction asynchronously. Idling the main looper
        // runs that commit, so requireView() has a view to return.
        shadowOf(Looper.getMainLooper()).idle()
        val four = dialog.requireView().findViewById<TextView>(R.id.tv_item_four_hour)
        assertEquals("4 h", four.text.toString())
        four.performClick()
        // Picking an item reports it and dismisses the dialog. Once the looper runs the dismissal,
        // the dialog is no longer added to the fragment manager.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3 to AuthTimeLimit.FOUR_HOUR, picked)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun siteIdIsDrawnAsAQrCodeOfTheAskedSizeAndAFunctionCardRunsItsAction() {
        var shown: Bitmap? = null
        var failed = false
        // An anonymous view that only records the bitmap or the failure reported to it; the
        // waiting-dialog calls are ignored.
        val view = object : SiteIdQRCodeView {
            override fun showQRCode(bitmap: Bitmap) { shown = bitmap }
            override fun showQRCodeFailed() { failed = true }
            override fun showWaitingDialog() {}
            override fun dismissWaitingDialog() {}
        }
        val presenter = SiteIdQRCodePresenter(view)
        // An empty site id and a size of 0 each end with no bitmap shown. Because failed is still
        // false at the end, neither call reported a failure either.
        presenter.loadQRCode("", 240)
        presenter.loadQRCode("site1", 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shown)
        // With a real id and size 240, the bitmap is square with that edge: 240 by 240.
        presenter.loadQRCode("site1", 240)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(240 to 240, shown!!.width to shown!!.height)
        assertFalse(failed)

        var clicked = 0
        // The null AttributeSet is the form used when the view is created in code rather than
        // inflated from XML.
        val card = ServiceFunctionView(app, null)
        // With these arguments, the content text lands in the content view, the red point stays
        // hidden, and the lambda becomes the card's click action, counted once per click.
        ServiceFunctionView.bind(card, R.drawable.img_installer_logo, "2 sites", "Sites", "0", { clicked++ }, 0)
        assertEquals("2 sites", card.findViewById<TextView>(R.id.tv_convergence_service_function_content).text.toString())
        assertEquals(View.GONE, card.findViewById<View>(R.id.tv_convergence_service_function_red_point).visibility)
        card.findViewById<View>(R.id.card_view_convergence_service_function).performClick()
        assertEquals(1, clicked)
    }
}
