/*
 * Covers the installer service's entry points against CloudStandIn. These are the scanned and
 * deep-linked auth page, binding and unbinding an installer, the installer edition's sign-in into
 * the home, the attendance employee, the operation notice dialog and the multi-account share
 * picker. pointAtStandIn seeds the account without signing in, so each test calls signIn at the
 * point its flow needs it; the installer-edition test does so partway through its login page.
 * Pages are reached through ARouter routes or ConvergencePageService. Each started intent is taken
 * from Robolectric's record of started activities and opened for real with setup(). Results are
 * read from the finishing activity's result intent and from what CloudStandIn stored for the
 * account.
 */
package com.hikvision.hikconnect.convergence

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitUntil
import com.hikvision.hikconnect.account.login.LoginAuthThirdPartyActivity
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationBtnPictureDialog
import com.hikvision.hikconnect.convergence.page.detail.share.MultiShareActivity
import com.hikvision.hikconnect.convergence.page.detail.share.ShareAccountSelectInfo
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginActivity
import com.hikvision.hikconnect.convergence.page.thirdpartbind.BindAccountActivity
import com.hikvision.hikconnect.convergence.page.thirdpartbind.InstallerAccountInfoActivity
import com.hikvision.hikconnect.discovery.CommonWebActivity
import com.hikvision.hikconnect.guide.GuideActivity
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.R
import unnamed.ScanCodeEvent
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ConvergenceTest {

    private val app get() = CustomApplication.getApplication()
    /**
     * A random eight-character part gives each test instance its own account, so records
     * CloudStandIn keeps for one test do not show up in another.
     */
    private val account = "c" + UUID.randomUUID().toString().take(8) + "@mail.example"
    /**
     * Resolved through ARouter on every access, so each call reaches whichever
     * ConvergencePageService the router has registered.
     */
    private val service get() = ARouter.getInstance().navigation(ConvergencePageService::class.java)

    @Before
    fun pointAtStandIn() {
        // Clearing the device cache first stops devices cached by an earlier test from showing in
        // this one. The server address is set before any sign-in, so requests go where
        // CloudStandIn.start() points.
        DeviceManager.clearCache()
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        AppConfig.areaId.set(49)
        CloudStandIn.seedAccount(account, "secret123")
    }

    private fun signIn() {
        BizFactory.create(IAccountBiz::class.java).login("", account, "secret123", null)
    }

    /**
     * Waits until the activity has started something, then takes that intent. The wait lets starts
     * that happen after setup returns, such as the one triggered by the scan event, still be
     * caught.
     */
    private fun startedFrom(from: Activity): Intent {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Clicks through performClick, which runs the view's click listener directly, without a touch
     * event.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Reads the status extra from the intent the page passed to setResult. A result of -1 means no
     * status was put.
     */
    private fun Activity.status() = shadowOf(this).resultIntent.getIntExtra("status", -1)

    @Test
    fun scannedAuthLinkAuthorisesTheAppAndReturnsItsCode() {
        signIn()
        AppConfig.loginType.set(0)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The scanner is opened from the intent the scan route produces. It is then fed a scan
        // result as a ScanCodeEvent posted on the default EventBus, the channel the page listens
        // on.
        ARouter.getInstance().build("/scancode/main").navigation(caller)
        val scanner = open(ScanCodeActivity::class.java, shadowOf(caller).nextStartedActivity)
        // An auth link carrying an identityKey makes the scanner finish itself and start
        // AuthLoginActivity.
        EventBus.getDefault().post(ScanCodeEvent("https://partner.example/login/auth?identityKey=app42&needAuthCode=true"))
        val intent = startedFrom(scanner)
        assertTrue(scanner.isFinishing)
        assertEquals(AuthLoginActivity::class.java.name, intent.component!!.className)

        val auth = open(AuthLoginActivity::class.java, intent)
        auth.click(R.id.auth_confirm_btn)
        waitUntil { auth.isFinishing }
        // Confirming gives status 1 and echoes the identity key back. Because the link set
        // needAuthCode, it also returns a 32-character authCode, and CloudStandIn records the key
        // as authorised for this account.
        assertEquals(1, auth.status())
        assertEquals("app42", shadowOf(auth).resultIntent.getStringExtra("identityKey"))
        assertEquals(32, shadowOf(auth).resultIntent.getStringExtra("authCode")!!.length)
        assertEquals(listOf("app42"), CloudStandIn.authorisationsOf(account))
    }

    @Test
    fun authPageRefusesAnotherAreaAndSendsTheSignedOutToTheLogin() {
        signIn()
        // The host parameter names a server other than the one the app uses. The page answers with
        // a dialog whose message includes the app's name, and its positive button closes the page.
        val link = Uri.parse("convergence://auth?identityKey=app7&host=far-away.example")
        val auth = open(AuthLoginActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains(auth.getString(R.string.app_name)))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { auth.isFinishing }

        // Signed out: the sign-in page for third parties opens; a page with no key returns an error.
        AppConfig.loginState.set(0)
        // This intent has no query at all. Opening it starts the third-party sign-in page, and
        // confirming without an identityKey finishes with status 2.
        val signedOut = open(AuthLoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("convergence://auth")))
        assertEquals(LoginAuthThirdPartyActivity::class.java.name, startedFrom(signedOut).component!!.className)
        signedOut.click(R.id.auth_confirm_btn)
        assertEquals(2, signedOut.status())
    }

    @Test
    fun bindDeepLinkBindsTheAccountToTheInstaller() {
        signIn()
        CloudStandIn.addInstaller("inst1", "Acme Installers", "desk@acme.example")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("convergence://bind?installerId=inst1&identityKey=app9&needAuthCode=true"))
        // Resolving through the package manager shows the manifest routes this VIEW intent to
        // BindAccountActivity, so the deep link would reach the page from outside the app as well.
        assertEquals(BindAccountActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val bind = open(BindAccountActivity::class.java, link)
        // Confirm starts disabled; both consent boxes are ticked before it is clicked.
        assertFalse(bind.findViewById<View>(R.id.auth_confirm_btn).isEnabled)
        bind.findViewById<CheckBox>(R.id.check_item_1_cb).isChecked = true
        bind.findViewById<CheckBox>(R.id.check_item_2_cb).isChecked = true
        bind.click(R.id.auth_confirm_btn)
        waitUntil { bind.isFinishing }
        val result = shadowOf(bind).resultIntent
        // A successful bind reports status, login and bind all as 1, and CloudStandIn then holds
        // the installer id for this account.
        assertEquals(listOf(1, 1, 1), listOf(result.getIntExtra("status", -1), result.getIntExtra("login", -1), result.getIntExtra("bind", -1)))
        assertEquals("inst1", CloudStandIn.installerOf(account))

        // The installer service's settings: the bound installer's page, which unbinds it.
        service.openConvergenceSettings(app)
        // openConvergenceSettings starts from the application context, so the intent is read from
        // the application's shadow.
        val page = open(InstallerAccountInfoActivity::class.java, shadowOf(app).nextStartedActivity)
        assertEquals("Acme Installers", page.findViewById<TextView>(R.id.company_name).text.toString())
        assertEquals("desk@acme.example", page.findViewById<TextView>(R.id.company_key_tv).text.toString())
        page.click(R.id.dismiss_bind_account_btn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Unbinding goes ahead only after the confirmation dialog's positive button is pressed.
        // The page then finishes, and the account has no installer left.
        waitUntil { page.isFinishing }
        assertEquals(null, CloudStandIn.installerOf(account))

        // An installer the service does not know: the binding fails and says so.
        val unknown = open(BindAccountActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("convergence://bind?installerId=nobody&identityKey=app9")))
        unknown.findViewById<CheckBox>(R.id.check_item_2_cb).isChecked = true
        // Clearing toasts first makes the toast checked below the one from this failed bind.
        ShadowToast.reset()
        unknown.click(R.id.auth_confirm_btn)
        waitUntil { unknown.isFinishing }
        assertEquals(listOf(5, 2), listOf(unknown.status(), shadowOf(unknown).resultIntent.getIntExtra("bind", -1)))
        assertEquals(unknown.getString(R.string.account_bind_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun installerEditionOpensTheHomeWithTheSitesAfterThirdPartyLogin() {
        val serial = "S" + UUID.randomUUID().toString().take(6)
        CloudStandIn.addSite("site1", "North Warehouse", listOf(serial))
        var sites: List<DeviceSiteInfo>? = null
        var devices: List<DeviceInfoEx>? = null
        // The listener is registered before the login, so it is in place when the home reports its
        // sites and devices. The test's wait ends once the sites callback has fired.
        service.registerConvergenceListener(object : ConvergencePageService.ConvergenceListener {
            override fun onDevicesLoaded(loaded: List<DeviceInfoEx>?) {
                devices = loaded
            }

            override fun onSitesLoaded(loaded: List<DeviceSiteInfo>?) {
                sites = loaded
            }
        })
        // isConvergenceVersion is a process-wide flag. The finally block restores it even if a
        // step throws, so later tests run in the default edition.
        Config.isConvergenceVersion = true
        try {
            // The route is navigated from the application context, so the login page's intent is
            // taken from the application's shadow.
            ARouter.getInstance().build("/account/loginauth").navigation(app)
            val intent = shadowOf(app).nextStartedActivity
            val login = open(LoginAuthThirdPartyActivity::class.java, intent)
            // The account's device is bound before the sign-in ends, so the home's sync finds it.
            signIn()
            TestCloud.bind(serial, "IPC", "Cam $serial", 1)
            DeviceRepository.getDeviceInfo().remote()
            login.findViewById<EditText>(R.id.account_et).setText(account)
            login.findViewById<EditText>(R.id.password_et).setText("secret123")
            login.click(R.id.login_btn)
            // Only sites are awaited. The device list is checked right after, so the devices
            // callback is expected to have fired before the sites one.
            waitUntil { sites != null }
        } finally {
            Config.isConvergenceVersion = false
        }
        // Read after the wait, so the MainTabActivity start caused by the login is already
        // recorded.
        assertEquals(MainTabActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(listOf(serial to "North Warehouse"), sites!!.map { it.deviceSerial to it.siteName })
        assertEquals(listOf(serial), devices!!.map { it.deviceSerial })
        // After the sites load, the service also returns the site's name directly.
        assertEquals("North Warehouse", service.getConvergenceSiteName())
        var served = false
        // requestConvergenceAuth reports through its callback. Once that reports true, the token
        // passed in is the one getConvergenceToken returns.
        service.requestConvergenceAuth("tok1") { served = it }
        waitUntil { served }
        assertEquals("tok1", service.getConvergenceToken())

        // A site's page is the installer service's web page of it.
        service.openConvergenceDetail(app, "site1", "North Warehouse")
        val sitePage = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, sitePage.component!!.className)
        // The web page's URL ends with a path built from the site id, not from the site's name.
        assertTrue(sitePage.getStringExtra("url")!!.endsWith("/customer/site/site1"))

        // The installer service's page shows the site.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // commitNow attaches the service's fragment at once, but its site label is filled in
        // later, hence the wait. The ?. turns a missing label into the text "null", which keeps
        // the wait polling.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, service.createConvergenceFragment()).commitNow()
        waitUntil { host.findViewById<TextView>(R.id.tv_convergence_site)?.text.toString() == "North Warehouse" }

        // The guide keeps its own logo: the site's name is no logo file.
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // The guide is opened after a site name has been loaded, and its logo view must still hold
        // a drawable.
        assertNotNull(guide.findViewById<ImageView>(R.id.logo).drawable)
    }

    @Test
    fun attendanceEmployeeComesFromTheInstallerService() {
        signIn()
        assertEquals("", service.getAttendanceEmployee().systemId)
        CloudStandIn.addEmployee(account, mapOf("systemId" to "att1", "firstName" to "Ann", "employeeId" to "e7"))
        var loaded: String? = null
        // The callback receives the employee the service fetched. The getter reads that same
        // employee afterwards, so the fetch also updates what getAttendanceEmployee returns.
        service.loadAttendanceEmployee { loaded = it.employeeId }
        waitUntil { loaded != null }
        assertEquals("e7", loaded)
        assertEquals("att1", service.getAttendanceEmployee().systemId)
    }

    @Test
    fun installerNoticeShowsInTheDialogOfItsStyleAndOpensItsButtonsPage() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val notice = SaasOperationResp.Data().apply {
            entry.title = "Spring check-up"
            entry.content = "Have your installer look at your cameras."
            // Only the left button is described. With popupStyle 1, the service shows this notice
            // as a SaasOperationBtnPictureDialog under the tag SaasOperation.
            extra.popupStyle = 1
            extra.btnInfo.btnLeftDes = "Book"
            extra.btnInfo.btnLeftUrl = "https://installer.example/book"
        }
        service.showConvergenceOperation(host, notice)
        // The dialog is shown through the host's fragment manager, so the looper must run before
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("SaasOperation") as SaasOperationBtnPictureDialog
        val view = dialog.requireView()
        assertEquals("Spring check-up", view.findViewById<TextView>(R.id.tv_saas_operation_title).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.btn_cancel).visibility)
        // With only the left button set, btn_cancel is hidden and btn_sure carries it. Tapping it
        // opens CommonWebActivity with the left button's URL and dismisses the dialog once the
        // looper runs.
        view.findViewById<View>(R.id.btn_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://installer.example/book", web.getStringExtra("url"))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun multiShareReturnsTheAccountsWithTheTickedOnes() {
        // Ann starts unticked and Bob ticked. One click on each row flips both flags.
        val accounts = arrayListOf(ShareAccountSelectInfo("ann@mail.example", 0, false), ShareAccountSelectInfo("bob@mail.example", 0, true))
        val picker = open(MultiShareActivity::class.java, Intent(app, MultiShareActivity::class.java).putParcelableArrayListExtra("account_info", accounts))
        val list = picker.findViewById<RecyclerView>(R.id.rl_share_account_list)
        // Measuring and laying out creates the rows as children, so getChildAt can reach them.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (list.getChildAt(0) as CheckBox).performClick()
        (list.getChildAt(1) as CheckBox).performClick()
        picker.click(R.id.tv_confirm)
        // The result holds the same accounts in the same order under the same account_info key
        // used for input, each carrying its flipped flag.
        val result = shadowOf(picker).resultIntent.getParcelableArrayListExtra<ShareAccountSelectInfo>("account_info")!!
        assertEquals(listOf("ann@mail.example" to true, "bob@mail.example" to false), result.map { it.account to it.selected })
    }
}
