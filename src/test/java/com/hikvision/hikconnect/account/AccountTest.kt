/*
 * Drives the account screens under Robolectric against CloudStandIn, from login, captcha and
 * registration to guest upgrade, fingerprint, account deletion, policy, migration and area choice.
 * Each test seeds or signs in an account on CloudStandIn, types into EditTexts and clicks views,
 * then checks the next started Intent, the latest toast and UserManager's signed-in state.
 * Robolectric only records a started activity, so the tests read the recorded Intent off a shadow
 * and build that activity themselves with the same Intent. The @Before hook runs before every test
 * and sets the server address and area id first. Waits go through waitUntil, which idles the main
 * looper, because results arrive after a click has returned.
 */
package com.hikvision.hikconnect.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.TestCloud.tap
import com.hikvision.hikconnect.TestCloud.waitUntil
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.sdk.arouter.ConfigService
import com.hikvision.hikconnect.account.guest.GuestUpgradeActivity
import com.hikvision.hikconnect.account.login.CheckSkipSelectCountryDialog
import com.hikvision.hikconnect.account.login.FingerprintLoginActivity
import com.hikvision.hikconnect.account.login.HCDownloadQRDialog
import com.hikvision.hikconnect.account.login.LoginActivity
import com.hikvision.hikconnect.account.login.LoginAuthThirdPartyActivity
import com.hikvision.hikconnect.account.login.LoginImageVerifyCodeActivity
import com.hikvision.hikconnect.account.manager.AccountSafeActivity
import com.hikvision.hikconnect.account.manager.cancellation.CancellationSuccessActivity
import com.hikvision.hikconnect.account.manager.cancellation.CancellationVerificationActivity
import com.hikvision.hikconnect.account.manager.nikename.ModifyNikeNameActivity
import com.hikvision.hikconnect.account.manager.qrcode.DeviceQRCodeActivity
import com.hikvision.hikconnect.account.area.HCAreaControl
import com.hikvision.hikconnect.account.password.ForgetPwdImageVerifyCodeActivity
import com.hikvision.hikconnect.account.policy.MigrationActivity
import com.hikvision.hikconnect.account.policy.PolicyUpdateActivity
import com.hikvision.hikconnect.account.register.RegisterAccountActivity
import com.hikvision.hikconnect.account.register.RegisterImageVerifyCodeActivity
import com.hikvision.hikconnect.account.register.RegisterSetPasswordActivity
import com.hikvision.hikconnect.account.register.base.RegisterBean
import com.hikvision.hikconnect.account.register.RegisterVerificationCodeActivity
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.arouter.account.AccountTerminalService
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.R
import unnamed.UserManager

/**
 * RobolectricTestRunner runs the Android framework classes as shadows inside the JVM, so
 * activities, dialogs and toasts here are built and inspected without a device.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Both are getters, so each use fetches the application and asks BizFactory for the account
     * biz anew instead of holding one instance.
     */
    private val app get() = CustomApplication.getApplication()
    private val biz get() = BizFactory.create(IAccountBiz::class.java)

    @Before
    fun pointAtStandIn() {
        // Every test starts from a newly started CloudStandIn address, so the app's requests go to
        // it and not to a configured server.
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        // With area id 49 the app counts as having an area.
        // areaControlAsksForAnAreaUntilOneIsChosen shows that -1 makes needSelectArea return true.
        AppConfig.areaId.set(49)
    }

    /**
     * An Activity records its own starts. A start made from a non-Activity context, such as
     * ARouter's navigation(app), is recorded on the application's shadow. peekNextStartedActivity
     * only looks at the queue, but nextStartedActivity removes the entry, so a second call returns
     * the start after it.
     */
    private fun startedFrom(from: Any): Intent {
        val shadow = if (from is Activity) shadowOf(from) else shadowOf(app)
        waitUntil { shadow.peekNextStartedActivity() != null }
        return shadow.nextStartedActivity
    }

    /**
     * Fails unless the recorded start names exactly this class. It then runs the activity through
     * setup() with that same Intent, so the extras the caller put in reach the new page.
     */
    private fun <T : Activity> next(from: Any, type: Class<T>): T {
        val intent = startedFrom(from)
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Opens a page directly, without the navigation that would lead to it. setClass supplies the
     * component, and the default Intent() carries no extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    /**
     * Sets the text directly, with no focus and no keyboard, so text watchers on the field still
     * fire.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Unlike TestCloud.tap, this does not check that the view is shown or enabled, so it can press
     * a view a user could not reach.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Resets ShadowToast first, so a toast from an earlier step cannot satisfy the wait. It then
     * waits for any toast and returns the latest text. If the action raises no toast, waitUntil's
     * ten-second check fails the test.
     */
    private fun toastAfter(action: () -> Unit): String {
        ShadowToast.reset()
        action()
        waitUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Returns as soon as the button is clicked. Callers wait for the outcome through startedFrom
     * or toastAfter.
     */
    private fun login(activity: LoginActivity, account: String, password: String) {
        activity.type(R.id.account_et, account)
        activity.type(R.id.password_et, password)
        activity.click(R.id.login_btn)
    }

    /**
     * Creates the account on CloudStandIn and logs in through the biz layer, bypassing the login
     * screen. The empty first argument and the null last one are passed as they stand.
     */
    private fun signIn(account: String, password: String = "secret123") {
        CloudStandIn.seedAccount(account, password)
        biz.login("", account, password, null)
    }

    @Test
    fun loginRefusesAWrongPasswordAndAsksForTheCaptchaAfterThree() {
        CloudStandIn.seedAccount("wrong@mail.example", "secret123")
        // let ignores the value navigation returns. The LoginActivity is built from the start that
        // navigation(app) recorded on the application's shadow.
        val login = ARouter.getInstance().build("/account/login").navigation(app).let { next(app, LoginActivity::class.java) }
        // toastAfter resets ShadowToast on every round, so each of the three attempts must raise
        // its own "Wrong password".
        repeat(3) { assertEquals("Wrong password", toastAfter { login(login, "wrong@mail.example", "nope1234") }) }
        assertEquals("The account does not exist", toastAfter { login(login, "nobody@mail.example", "nope1234") })
        // After the three failures, even the right password goes to the image captcha page with
        // the account name as userName, and the user stays signed out.
        login(login, "wrong@mail.example", "secret123")
        val intent = startedFrom(login)
        assertEquals(LoginImageVerifyCodeActivity::class.java.name, intent.component!!.className)
        assertEquals("wrong@mail.example", intent.getStringExtra("userName"))
        assertFalse(UserManager.instance.isLoggedIn())
    }

    @Test
    fun captchaLoginSignsInWithTheCaptchaTheCloudDrew() {
        CloudStandIn.seedAccount("captcha@mail.example", "secret123")
        // Only the effect of these three failed logins on CloudStandIn matters. runCatching
        // swallows any exception they throw.
        repeat(3) { runCatching { biz.login("", "captcha@mail.example", "bad", null) } }
        ARouter.getInstance().build("/account/login/verifyV2").withString("code", "").withString("userName", "captcha@mail.example")
            .withString("password", "secret123").navigation(app)
        val verify = next(app, LoginImageVerifyCodeActivity::class.java)
        // The captcha image must load before the code is typed, so the test waits until
        // verify_code_iv has a drawable.
        waitUntil { verify.findViewById<ImageView>(R.id.verify_code_iv).drawable != null }
        verify.type(R.id.verify_code_et, "x")
        // A wrong code raises a toast and leaves the page open for another try.
        assertEquals("Wrong verification code", toastAfter { verify.click(R.id.verify_confirm_btn) })
        assertFalse(verify.isFinishing)
        // captchaOf returns null until CloudStandIn holds a captcha for the account, so the test
        // waits for one before reading it.
        waitUntil { CloudStandIn.captchaOf("captcha@mail.example") != null }
        verify.type(R.id.verify_code_et, CloudStandIn.captchaOf("captcha@mail.example")!!)
        verify.click(R.id.verify_confirm_btn)
        assertEquals(MainTabActivity::class.java.name, startedFrom(verify).component!!.className)
        assertTrue(UserManager.instance.isLoggedIn())
    }

    @Test
    fun loginOnAFourthPhoneOffersToRemoveTheOldest() {
        CloudStandIn.seedAccount("phones@mail.example", "secret123")
        // A handle on the stored device_id setting. Setting it before each login makes each of the
        // three logins come from a different phone.
        val deviceId = AppConfig.Value("device_id", "")
        listOf("phone-1", "phone-2", "phone-3").forEach { deviceId.set(it); biz.login("", "phones@mail.example", "secret123", null) }
        deviceId.set("phone-4")
        val login = open(LoginActivity::class.java)
        login(login, "phones@mail.example", "secret123")
        // The safe cast skips any latest dialog that is not an AlertDialog, so the wait ends only
        // once the alert is showing.
        waitUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Confirming the alert is expected to toast that the oldest phone was removed. The
        // repeated login after it then reaches MainTabActivity.
        assertEquals("The oldest phone was removed. Log in again.",
            toastAfter { dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick() })
        login(login, "phones@mail.example", "secret123")
        assertEquals(MainTabActivity::class.java.name, startedFrom(login).component!!.className)
    }

    @Test
    fun registrationSendsACodeAndTheNewAccountLogsIn() {
        ARouter.getInstance().build("/account/register").navigation(app)
        val register = next(app, RegisterAccountActivity::class.java)
        register.type(R.id.email_et, "new@mail.example")
        // "short" has five characters, below the eight the expected toast asks for, so no code is
        // requested and no page starts.
        register.type(R.id.password_et, "short")
        assertEquals("The password needs at least 8 characters", toastAfter { register.click(R.id.get_ver_code_btn) })
        register.type(R.id.password_et, "secret123")
        register.click(R.id.get_ver_code_btn)
        val verify = next(register, RegisterVerificationCodeActivity::class.java)
        // The tip masks the address. The test expects the first two characters of the local part
        // followed by ***, so "new" becomes "ne***".
        assertEquals("A verification code was sent to ne***@mail.example", verify.findViewById<TextView>(R.id.already_sent_tip_tv).text)
        // Types "000000" unless that is the real code, in which case it types "111111". Either way
        // the typed code differs from the one CloudStandIn issued.
        verify.type(R.id.ver_code_et, "000000".takeIf { it != CloudStandIn.smsCodeOf("new@mail.example", "USER_REGISTRATION") } ?: "111111")
        // Both texts are cut at " (", so the test compares only the message and ignores any code
        // number in brackets after it.
        assertEquals("Wrong verification code (101011)".substringBefore(" ("),
            toastAfter { verify.click(R.id.next_btn) }.substringBefore(" ("))
        verify.type(R.id.ver_code_et, CloudStandIn.smsCodeOf("new@mail.example", "USER_REGISTRATION")!!)
        verify.click(R.id.next_btn)
        assertEquals(MainTabActivity::class.java.name, startedFrom(verify).component!!.className)
        assertTrue(CloudStandIn.hasAccount("new@mail.example"))
        assertEquals("new@mail.example", UserManager.getUserInfo().username)
        // The new account logs in on the login screen too.
        UserManager.sessionId = ""
        val login = open(LoginActivity::class.java)
        login(login, "new@mail.example", "secret123")
        assertEquals(MainTabActivity::class.java.name, startedFrom(login).component!!.className)
    }

    @Test
    fun setPasswordStepRegistersWithTheCheckedCode() {
        val bean = RegisterBean().apply { accountType = "EMAIL"; email = "later@mail.example" }
        // Requests a registration code first, so that smsCodeOf can hand it to the page below.
        biz.getVercode(bean.account, "USER_REGISTRATION", null)
        // Opens the page with the bean and the issued code as extras, as if the code step had
        // already accepted them.
        val page = open(RegisterSetPasswordActivity::class.java, Intent().putExtra("KEY_REGISTER_BEAN", bean)
            .putExtra("KEY_VER_CODE", CloudStandIn.smsCodeOf("later@mail.example", "USER_REGISTRATION")))
        page.type(R.id.password_et, "secret123")
        page.click(R.id.complete_btn)
        assertEquals(MainTabActivity::class.java.name, startedFrom(page).component!!.className)
        assertTrue(CloudStandIn.hasAccount("later@mail.example"))
    }

    @Test
    fun aPasswordWithSpacesIsRegisteredAndSignedInAsTyped() {
        val bean = RegisterBean().apply { accountType = "EMAIL"; email = "spaced@mail.example" }
        biz.getVercode(bean.account, "USER_REGISTRATION", null)
        val page = open(RegisterSetPasswordActivity::class.java, Intent().putExtra("KEY_REGISTER_BEAN", bean)
            .putExtra("KEY_VER_CODE", CloudStandIn.smsCodeOf("spaced@mail.example", "USER_REGISTRATION")))
        // The trailing space is part of the password. The test expects both the registration and
        // the later login with the same string to succeed.
        page.type(R.id.password_et, "secret123 ")
        page.click(R.id.complete_btn)
        assertEquals(MainTabActivity::class.java.name, startedFrom(page).component!!.className)
        // A later sign-in takes the password as typed, too.
        val login = open(LoginActivity::class.java)
        login(login, "spaced@mail.example", "secret123 ")
        assertEquals(MainTabActivity::class.java.name, startedFrom(login).component!!.className)
    }

    @Test
    fun aRepeatedCodeRequestNeedsTheImageCaptcha() {
        val register = open(RegisterAccountActivity::class.java)
        register.type(R.id.email_et, "again@mail.example")
        register.type(R.id.password_et, "secret123")
        register.click(R.id.get_ver_code_btn)
        // Removes the first start, which goes to the code page, so that next() below sees the
        // start made by the second request.
        startedFrom(register)
        register.click(R.id.get_ver_code_btn)
        val captcha = next(register, RegisterImageVerifyCodeActivity::class.java)
        waitUntil { CloudStandIn.captchaOf("again@mail.example") != null }
        captcha.type(R.id.verify_code_et, CloudStandIn.captchaOf("again@mail.example")!!)
        captcha.click(R.id.verify_confirm_btn)
        val verify = next(captcha, RegisterVerificationCodeActivity::class.java)
        assertTrue(verify.findViewById<TextView>(R.id.already_sent_tip_tv).text.endsWith("ag***@mail.example"))
        // The captcha page finishes once it has handed over to the code page.
        assertTrue(captcha.isFinishing)
    }

    @Test
    fun forgottenPasswordCaptchaSendsTheCodeAndKeepsItsToken() {
        CloudStandIn.seedAccount("forgot@mail.example", "secret123")
        // Built with an explicit Intent carrying user_name and an empty state_code, as a caller
        // would supply them.
        val captcha = Robolectric.buildActivity(ForgetPwdImageVerifyCodeActivity::class.java,
            Intent(app, ForgetPwdImageVerifyCodeActivity::class.java).putExtra("user_name", "forgot@mail.example").putExtra("state_code", "")).setup().get()
        waitUntil { CloudStandIn.captchaOf("forgot@mail.example") != null }
        captcha.type(R.id.verify_code_et, CloudStandIn.captchaOf("forgot@mail.example")!!)
        captcha.click(R.id.verify_confirm_btn)
        // The page closes with RESULT_OK, keeps a non-empty SMS token in UserManager, and leaves a
        // RETRIEVE_PASSWORD code on CloudStandIn.
        waitUntil { captcha.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(captcha).resultCode)
        assertTrue(UserManager.getSmsToken().isNotEmpty())
        assertNotNull(CloudStandIn.smsCodeOf("forgot@mail.example", "RETRIEVE_PASSWORD"))
    }

    @Test
    fun guestUpgradesToAnAccountWithCodeAndPassword() {
        biz.guestLogin()
        assertTrue(AppConfig.guestMode.get())
        val upgrade = open(GuestUpgradeActivity::class.java)
        upgrade.click(R.id.switch_type_btn)
        upgrade.type(R.id.email_et, "upgraded@mail.example")
        upgrade.click(R.id.get_ver_code_btn)
        // The code is sent after the click returns, so the test waits until CloudStandIn holds one
        // for the address.
        waitUntil { CloudStandIn.smsCodeOf("upgraded@mail.example", "GUEST_UPGRADE") != null }
        upgrade.type(R.id.ver_code_et, CloudStandIn.smsCodeOf("upgraded@mail.example", "GUEST_UPGRADE")!!)
        upgrade.type(R.id.password_et, "secret123")
        upgrade.click(R.id.complete_btn)
        waitUntil { upgrade.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).resultCode)
        assertTrue(CloudStandIn.hasAccount("upgraded@mail.example"))
        assertFalse(AppConfig.guestMode.get())
    }

    @Test
    fun fingerprintSignsTheStoredAccountInAndPasswordLoginSignsItOut() {
        // Signs in and then clears the session, so the stored user remains but there is no live
        // session.
        signIn("finger@mail.example")
        UserManager.sessionId = ""
        // Context.FINGERPRINT_SERVICE and FingerprintManager are deprecated in the platform, hence
        // the suppression.
        @Suppress("DEPRECATION")
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager)
        // Reports sensor hardware and one enrolled fingerprint, so the page can offer fingerprint
        // sign-in.
        sensor.setIsHardwareDetected(true)
        sensor.setDefaultFingerprints(1)
        val page = open(FingerprintLoginActivity::class.java)
        // Delivers a successful match to the authentication callback the page registered with the
        // sensor.
        sensor.authenticationSucceeds()
        assertEquals(MainTabActivity::class.java.name, startedFrom(page).component!!.className)
        assertTrue(UserManager.instance.isLoggedIn())

        val other = open(FingerprintLoginActivity::class.java)
        // Choosing password login from the fingerprint page is expected to sign out, start
        // LoginActivity and clear the stored password.
        other.click(R.id.login_by_password)
        assertEquals(LoginActivity::class.java.name, startedFrom(other).component!!.className)
        assertFalse(UserManager.instance.isLoggedIn())
        assertNull(UserManager.loadUserInfo()!!.password)
    }

    @Test
    fun thirdPartyLoginHidesTheGuestAndClosesWhenSignedIn() {
        CloudStandIn.seedAccount("third@mail.example", "secret123")
        ARouter.getInstance().build("/account/loginauth").navigation(app)
        val auth = next(app, LoginAuthThirdPartyActivity::class.java)
        // The guest login entry must be gone, not merely hidden, on this screen.
        assertEquals(View.GONE, auth.findViewById<View>(R.id.guest_login).visibility)
        login(auth, "third@mail.example", "secret123")
        // On success the page finishes. The test checks only that it finishes and that the user is
        // signed in.
        waitUntil { auth.isFinishing }
        assertTrue(UserManager.instance.isLoggedIn())
    }

    @Test
    fun accountDeletionFromTheAccountPageEndsAtTheLogin() {
        signIn("gone@mail.example")
        // Looks up the service by its interface. Because the call gets the application context,
        // the start is recorded on the application's shadow.
        ARouter.getInstance().navigation(AccountTerminalService::class.java).openAccountTerminal(app)
        val safe = next(app, AccountSafeActivity::class.java)
        safe.click(R.id.cancel_account_tv)
        val verify = next(safe, CancellationVerificationActivity::class.java)
        assertTrue(verify.findViewById<TextView>(R.id.already_sent_tip_tv).text.endsWith("gone@mail.example"))
        // The code is read right after the page opened. The !! fails the test if CloudStandIn
        // holds no ACCOUNT_CANCELLATION code for the account.
        verify.type(R.id.ver_code_et, CloudStandIn.smsCodeOf("gone@mail.example", "ACCOUNT_CANCELLATION")!!)
        verify.click(R.id.cancellation_btn)
        val done = next(verify, CancellationSuccessActivity::class.java)
        assertFalse(CloudStandIn.hasAccount("gone@mail.example"))
        assertFalse(UserManager.instance.isLoggedIn())
        // Back does not close the success page. Only its button leads on, and it leads to
        // LoginActivity.
        done.onBackPressed()
        assertFalse(done.isFinishing)
        done.click(R.id.cancellation_btn)
        assertEquals(LoginActivity::class.java.name, startedFrom(done).component!!.className)
    }

    @Test
    fun nicknameIsSavedInTheCloudAndTheStoredUser() {
        signIn("nick@mail.example")
        val page = open(ModifyNikeNameActivity::class.java)
        // A one-character name keeps the save button disabled.
        page.type(R.id.et_nike_name, "A")
        assertFalse(page.findViewById<View>(R.id.title_bar_right_save).isEnabled)
        page.type(R.id.et_nike_name, "Alice")
        page.click(R.id.title_bar_right_save)
        waitUntil { page.isFinishing }
        assertEquals("Alice", CloudStandIn.nickNameOf("nick@mail.example"))
        // The new name must reach both CloudStandIn and the user stored by UserManager.
        assertEquals("Alice", UserManager.loadUserInfo()!!.nikeName)
    }

    @Test
    fun myQrCodeShowsTheTemporaryIdOrOffersARetry() {
        val signedOut = open(DeviceQRCodeActivity::class.java)
        // Opened while signed out, the page is expected to fail its request and show the retry
        // layout.
        waitUntil { signedOut.findViewById<View>(R.id.retry_layout).visibility == View.VISIBLE }
        signIn("qr@mail.example")
        // After signing in, retry loads the QR image and shows the content layout.
        signedOut.click(R.id.retry_tv)
        waitUntil { signedOut.findViewById<ImageView>(R.id.qr_image).drawable != null }
        assertEquals(View.VISIBLE, signedOut.findViewById<View>(R.id.content_layout).visibility)
    }

    @Test
    fun policyUpdateCannotBeLeftUntilAgreed() {
        signIn("policy@mail.example")
        val page = open(PolicyUpdateActivity::class.java, Intent().putExtra("key_title", "New policy").putExtra("key_summary", "We changed it."))
        // The message is the summary followed by " Read more".
        assertEquals("We changed it. Read more", page.findViewById<TextView>(R.id.message_tv).text.toString())
        // Back leaves the page open. Only agreeing closes it.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        page.click(R.id.agree_btn)
        waitUntil { page.isFinishing }
    }

    @Test
    fun migrationAgreesThenMovesTheAccountToTheMainPage() {
        signIn("move@mail.example")
        val page = open(MigrationActivity::class.java,
            Intent().putExtra("KEY_ACCOUNT", "move@mail.example").putExtra("KEY_PASSWORD", "secret123").putExtra("KEY_CODE", "49"))
        val pager = page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        // fragments[0] and fragments[1] are taken as the pager's first and second pages. Agreeing
        // on the first page moves the pager to item 1.
        page.supportFragmentManager.fragments[0].requireView().findViewById<View>(R.id.agree_btn).performClick()
        waitUntil { pager.currentItem == 1 }
        page.supportFragmentManager.fragments[1].requireView().findViewById<View>(R.id.agree_btn).performClick()
        // Agreeing on the second page starts MainTabActivity and finishes the migration page.
        assertEquals(MainTabActivity::class.java.name, startedFrom(page).component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun areaControlAsksForAnAreaUntilOneIsChosen() {
        AppConfig.areaId.set(-1)
        // With area -1 an area must be chosen, so needSelectArea returns true.
        assertTrue(HCAreaControl().needSelectArea(app) {})
        AppConfig.areaId.set(49)
        var told: Boolean? = null
        // With area 49 needSelectArea returns false and passes false to its callback.
        assertFalse(HCAreaControl().needSelectArea(app) { told = it })
        assertEquals(false, told)
        // Without a web domain of its own the area's pages go to the cloud's address.
        assertEquals(AppInfoHolder.instance.getServerAddress(), AppInfoHolder.instance.h5ServerAddress)
    }

    @Test
    fun anAreaPickedOnTheAreaPageGivesTheAppsConfigItsDomain() {
        AppConfig.areaId.set(-1)
        val page = open(AreaSelectionActivity::class.java)
        waitUntil { page.adapter.dataList.isNotEmpty() }
        // Measures the list and lays it out at 1080 by 1920 by hand, because
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        val list = page.findViewById<RecyclerView>(R.id.area_list).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // If no area is named Germany, indexOfFirst gives -1, there is no holder, and !! fails the
        // test. tap also refuses a row that is hidden or disabled.
        tap(list.findViewHolderForAdapterPosition(page.adapter.dataList.indexOfFirst { it.name == "Germany" })!!.itemView)
        tap(page.findViewById(R.id.title_bar_right_save))
        // Saving stores area 49 for Germany. ConfigService's value must then be that area's
        // domain.
        waitUntil { AppConfig.areaId.get() == 49 }
        assertEquals("litedev.eu.cloud.example", ARouter.getInstance().navigation(ConfigService::class.java).getConfigValue())
    }

    @Test
    fun loginDialogsCloseByTheirButtonsAndSkipRunsItsCallback() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var skipped = 0
        val dialog = CheckSkipSelectCountryDialog().apply { setSkipCallback { skipped++ } }
        dialog.show(host.supportFragmentManager, "skip")
        // Idling the main looper runs the fragment transaction, so requireView has a view to
        // search.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel closes the dialog without running the skip callback.
        assertEquals(0, skipped)
        val again = CheckSkipSelectCountryDialog().apply { setSkipCallback { skipped++ } }
        again.show(host.supportFragmentManager, "skip")
        shadowOf(Looper.getMainLooper()).idle()
        again.requireView().findViewById<View>(R.id.btn_skip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Skip runs the callback once, and the dialog is no longer found under its tag.
        assertEquals(1, skipped)
        assertNull(host.supportFragmentManager.findFragmentByTag("skip"))
        // The app's download QR code closes by its close icon.
        HCDownloadQRDialog().show(host.supportFragmentManager, "qr")
        shadowOf(Looper.getMainLooper()).idle()
        (host.supportFragmentManager.findFragmentByTag("qr") as HCDownloadQRDialog).requireView().findViewById<View>(R.id.close_image_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The close icon removes the QR dialog from the fragment manager.
        assertNull(host.supportFragmentManager.findFragmentByTag("qr"))
    }
}
