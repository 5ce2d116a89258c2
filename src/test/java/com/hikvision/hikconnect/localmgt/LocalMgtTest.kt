/*
 * Exercises the settings-side screens under Robolectric: the About page with its version, terms
 * link and cloud-only privacy entry, the terms and privacy web page, the help-improve dialog, the
 * license page, and guest login from the login screen. Only the guest login test polls, draining
 * the main looper until the login activity starts its next activity or ten seconds pass.
 * UserManager.sCurrentUser and the AppConfig flags are global state that some tests set and read.
 */
package com.hikvision.hikconnect.localmgt

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.account.login.LoginActivity
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.discovery.CommonWebActivity
import com.hikvision.hikconnect.localmgt.about.AboutActivity
import com.hikvision.hikconnect.localmgt.about.ServiceTermActivity
import com.hikvision.hikconnect.localmgt.about.compliance.HelpImproveHCDialog
import com.hikvision.hikconnect.localmgt.about.license.LicenseActivity
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.R
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class LocalMgtTest {

    /**
     * A getter, so each access returns the current application object.
     */
    private val app get() = CustomApplication.getApplication()

    /**
     * Runs the tasks already queued on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aboutShowsTheVersionAndOpensTheDocuments() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("V1.0", about.findViewById<TextView>(R.id.version_text).text.toString())
        about.findViewById<View>(R.id.service_terms_layout).performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        // The terms are a bundled asset, shown in CommonWebActivity and passed as its url extra.
        assertEquals("file:///android_asset/ProControl+terms.htm", web.getStringExtra("url"))
        // Five taps on the version tell the channel.
        repeat(5) { about.findViewById<View>(R.id.version_text).performClick() }
        // Only checks that some toast appeared; its text is not asserted.
        assertTrue(ShadowToast.getLatestToast() != null)
    }

    @Test
    fun aboutShowsTheCloudTermsOnlyToAUserWithTheCloud() {
        // Built before sCurrentUser is set, so it hides the cloud privacy entry. The second
        // activity is set up after the user gains cloud access.
        val without = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(View.GONE, without.findViewById<View>(R.id.cloud_privacy_layout).visibility)
        UserManager.sCurrentUser = UserInfo().apply { isCloudAvailable = true }
        val with = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, with.findViewById<View>(R.id.cloud_privacy_layout).visibility)
    }

    @Test
    fun serviceTermsShowTheTermsOrThePrivacyPolicy() {
        val terms = Robolectric.buildActivity(ServiceTermActivity::class.java).setup().get()
        assertEquals("Terms of Service", terms.findViewById<TextView>(R.id.register_tv).text)
        assertEquals("file:///android_asset/ProControl+terms.htm", shadowOf(terms.findViewById<WebView>(R.id.provisiont_wv)).lastLoadedUrl)
        // Passing EXTRA_FLAG false switches the page from the terms to the privacy policy. Without
        // the extra, the terms load, as the first activity shows.
        val privacy = Robolectric.buildActivity(ServiceTermActivity::class.java,
            Intent(app, ServiceTermActivity::class.java).putExtra("com.hikvision.hikconnect.EXTRA_FLAG", false)).setup().get()
        assertEquals("file:///android_asset/ProControl+privacy_policy.htm", shadowOf(privacy.findViewById<WebView>(R.id.provisiont_wv)).lastLoadedUrl)
        privacy.findViewById<View>(R.id.close_btn).performClick()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun helpImproveDialogNamesTheAppAndClosesOnlyByItsButton() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = HelpImproveHCDialog()
        // show() commits asynchronously, so idle() runs the transaction before requireView() is
        // used.
        dialog.show(host.supportFragmentManager, "help")
        idle()
        assertEquals("Join the Cloud Security user experience plan",
            dialog.requireView().findViewById<TextView>(R.id.user_experience_plan_sub_title).text)
        // The dialog is not cancelable, so back presses and outside taps do not dismiss it; the
        // test closes it with its close icon.
        assertTrue(!dialog.isCancelable)
        dialog.requireView().findViewById<View>(R.id.iv_operation_close).performClick()
        idle()
        // Once the dismissal transaction has run, the tag no longer resolves, so null means the
        // dialog is gone.
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("help"))
    }

    @Test
    fun licensePageShowsTheBundledLicenses() {
        val page = Robolectric.buildActivity(LicenseActivity::class.java).setup().get()
        assertTrue(page.findViewById<TextView>(R.id.tv_license_content).text.startsWith("Open source software"))
    }

    @Test
    fun guestLoginFromTheLoginScreenOpensTheMainPage() {
        // Points the app at a freshly started CloudStandIn before the login page exists, so its
        // requests go there.
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.guest_login).performClick()
        // Waits up to ten seconds of real time, draining the main looper every 10 ms, because
        // guest login answers from a background request. peek leaves the intent in place for the
        // assertion below.
        val end = System.currentTimeMillis() + 10000
        while (shadowOf(login).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
        assertEquals(MainTabActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // A successful guest login leaves guestMode set and UserManager logged in.
        assertTrue(AppConfig.guestMode.get())
        assertTrue(UserManager.instance.isLoggedIn())
    }
}
