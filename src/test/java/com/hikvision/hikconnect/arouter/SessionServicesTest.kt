/*
 * Tests for services resolved by interface through ARouter. ApplicationService gives app facts,
 * the signed-in user, per-device key/value stores, the channel read from the apk's zip comment,
 * and analytics tags. ConfigService gives domains chosen by AppConfig.areaId. IHcCommonService
 * opens the web page and the device verify code page and clears the web cache.
 * ActivityUtilsService opens the main and web pages. UserManager and AppConfig are process-wide,
 * so each test sets the state it reads instead of relying on test order.
 */
package com.hikvision.hikconnect.arouter

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.discovery.CommonWebActivity
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.login.DeviceVerifyCodeActivity
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.ConfigService
import com.hikvision.hikconnect.sdk.arouter.IHcCommonService
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import com.ys.yslog.YsLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import unnamed.R
import unnamed.UserManager
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class SessionServicesTest {

    /**
     * A getter, so each use fetches the current application instance instead of one captured when
     * the test object was built.
     */
    private val app get() = CustomApplication.getApplication()
    /**
     * ARouter returns the implementation registered for the given interface.
     */
    private fun <T> service(cls: Class<T>): T = ARouter.getInstance().navigation(cls)

    @Test
    fun applicationServiceGivesTheAppsFactsAndTheSignedInUser() {
        // A fresh process: no user in memory (an earlier test's sign-in may have left one).
        UserManager.sCurrentUser = null
        val service = service(ApplicationService::class.java)
        assertEquals("Cloud Security", service.appName)
        // With no current user, isLogin is false and userId is null.
        assertFalse(service.isLogin)
        assertNull(service.userId)

        // Signed in as the app keeps a session: in memory and stored.
        UserManager.sCurrentUser = UserInfo().apply { userId = "user-1" }
        UserManager.saveUserInfo(UserManager.sCurrentUser)
        UserManager.sessionId = "session-1"
        // isLogin becomes true only after the in-memory user, the stored copy and the session id
        // are all set above.
        assertTrue(service.isLogin)
        assertEquals("user-1", service.userId)
        // One id per installation: kept across reads.
        assertEquals(service.deviceId, service.deviceId)
    }

    @Test
    fun applicationServiceStoresReadBackWhatTheirSettersWrote() {
        val service = service(ApplicationService::class.java)
        // Setters and getters pair under different names: setIntFlag/getIntegerFlag,
        // setIntSetting/getIntegerSetting, putIntegerPreference/getIntegerConfig,
        // saveCredentials/getStringSetting, putConfigValue/getAuthToken,
        // putStringConfig/getBizConfig, putStringPreference/getStringPreference,
        // setSessionValue/getDeviceName. The assertions below pin each pair.
        service.setIntFlag("DS1", 1)
        service.setIntSetting("DS1", 2)
        service.putIntegerPreference("DS1", 3)
        service.saveCredentials("DS1", "a")
        service.putConfigValue("DS1", "b")
        service.putStringConfig("DS1", "c")
        service.putStringPreference("DS1", "d")
        service.setSessionValue("DS1", "e")
        assertEquals(1, service.getIntegerFlag("DS1"))
        assertEquals(2, service.getIntegerSetting("DS1"))
        assertEquals(3, service.getIntegerConfig("DS1"))
        assertEquals("a", service.getStringSetting("DS1"))
        assertEquals("b", service.getAuthToken("DS1"))
        assertEquals("c", service.getBizConfig("DS1"))
        assertEquals("d", service.getStringPreference("DS1"))
        assertEquals("e", service.getDeviceName("DS1"))
        // Per device, and a null value removes the entry.
        assertNull(service.getIntegerFlag("DS2"))
        service.putIntegerPreference("DS1", null)
        assertNull(service.getIntegerConfig("DS1"))
        // A missing string entry reads back as "", whereas a missing integer entry reads back as
        // null.
        assertEquals("", service.getAuthToken("DS2"))

        // Guest mode true shows as isGuest, and push enabled false shows as isNotificationEnabled
        // false.
        service.setGuestMode(true)
        service.setPushEnabled(false)
        assertTrue(service.isGuest)
        assertFalse(service.isNotificationEnabled)
    }

    @Test
    fun applicationServiceReadsTheChannelFromTheApkElseFallsBack() {
        val service = service(ApplicationService::class.java)
        val apk = File(app.cacheDir, "app.apk")
        // This writes a minimal zip holding one dummy entry. The zip comment, written when the
        // stream closes, is where the service looks for channel JSON.
        fun writeApk(comment: String?) = ZipOutputStream(FileOutputStream(apk)).use {
            it.putNextEntry(ZipEntry("classes.dex"))
            it.write(byteArrayOf(1, 2, 3))
            it.closeEntry()
            if (comment != null) it.setComment(comment)
        }
        // Pointing sourceDir at the test file makes the service read it. The same service instance
        // gives a different channel after each rewrite, so it reads the file on every access.
        app.applicationInfo.sourceDir = apk.path
        writeApk("""{"channel":"store-7","region":"eu"}""")
        assertEquals("store-7", service.channel)
        // Both a missing comment and a comment that is not JSON fall back to "hikvision".
        writeApk(null)
        assertEquals("hikvision", service.channel)
        writeApk("not json")
        assertEquals("hikvision", service.channel)
    }

    @Test
    fun applicationServiceTagValueGoesToTheAnalyticsLog() {
        // The tag becomes an "app_btn" record in YsLog's pending list, carrying the numeric key
        // and the string value.
        service(ApplicationService::class.java).setTagValue(120001, "on")
        val record = YsLog.pending().last()
        assertTrue(record, record.contains("\"systemName\":\"app_btn\"") && record.contains("\"key\":120001") &&
            record.contains("\"value\":\"on\""))
        // An AppBtnEvent logged without a value omits the "value" field entirely.
        YsLog.log(AppBtnEvent(120002))
        assertFalse(YsLog.pending().last().contains("\"value\""))
    }

    @Test
    fun configServiceGivesTheChosenAreasDomains() {
        val service = service(ConfigService::class.java)
        // Area 1 maps to the eu domains and area 3 to the as domain; an unknown area such as 99
        // disables the config and yields empty strings.
        AppConfig.areaId.set(1)
        assertTrue(service.isConfigEnabled())
        assertEquals("dev.eu.cloud.example", service.getConfigVersion())
        assertEquals("litedev.eu.cloud.example", service.getConfigValue())
        AppConfig.areaId.set(3)
        assertEquals("dev.as.cloud.example", service.getConfigVersion())
        // An area without its own domain gets none.
        AppConfig.areaId.set(99)
        assertFalse(service.isConfigEnabled())
        assertEquals("", service.getConfigVersion())
        assertEquals("", service.getConfigValue())
    }

    @Test
    fun hcCommonServiceOpensTheWebPageWithTheRoutesExtras() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The url, the go-back flag and the title resource land in the "url", "cangoBack" and
        // "forceTitleRes" extras of a CommonWebActivity intent.
        service(IHcCommonService::class.java).openHcCommon(activity, "https://web.example/a", true, R.string.agree, null)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://web.example/a", intent.getStringExtra("url"))
        assertTrue(intent.getBooleanExtra("cangoBack", false))
        assertEquals(R.string.agree, intent.getIntExtra("forceTitleRes", 0))

        // Extras not given stay absent.
        service(IHcCommonService::class.java).openHcCommon(activity, "https://web.example/b", null, null, null)
        val plain = shadowOf(activity).nextStartedActivity
        assertFalse(plain.hasExtra("cangoBack") || plain.hasExtra("forceTitleRes"))
    }

    @Test
    fun hcCommonServiceAsksForTheDeviceVerifyCode() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The verify code page is started for result with request code 35.
        service(IHcCommonService::class.java).openHcCommonPage(activity, "DS1")
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(35, started.requestCode)

        // The started intent is reused so the page receives the device id it must hand back.
        val page = Robolectric.buildActivity(DeviceVerifyCodeActivity::class.java, started.intent).setup().get()
        val confirm = page.findViewById<android.view.View>(R.id.device_verify_code_confirm)
        confirm.performClick()
        // An empty code is refused.
        assertFalse(page.isFinishing)
        // Surrounding spaces are trimmed: " ABCDEF " returns "ABCDEF", together with the device id
        // "DS1" it was opened for.
        page.findViewById<EditText>(R.id.device_verify_code_et).setText(" ABCDEF ")
        confirm.performClick()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val result = shadowOf(page).resultIntent
        assertEquals("ABCDEF", result.getStringExtra(DeviceVerifyCodeActivity.EXTRA_DEVICE_VERIFY_CODE))
        assertEquals("DS1", result.getStringExtra(DeviceVerifyCodeActivity.EXTRA_DEVICE_ID))
    }

    @Test
    fun hcCommonServiceClearsTheWebCache() {
        // This plants a file under cacheDir/WebView/Cache, which clearing must remove.
        val cached = File(app.cacheDir, "WebView/Cache/entry").apply { parentFile!!.mkdirs(); writeText("x") }
        service(IHcCommonService::class.java).clearHcCommonCache()
        assertFalse(cached.exists())
    }

    @Test
    fun activityUtilsServiceOpensTheMainPageAndTheWebPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = service(ActivityUtilsService::class.java)
        // The main page intent must carry FLAG_ACTIVITY_CLEAR_TOP.
        service.goToMain(activity, true)
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainTabActivity::class.java.name, main.component!!.className)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // openWebPage fills the same three extras as openHcCommon.
        service.openWebPage(activity, "https://web.example/terms", true, R.string.agree)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://web.example/terms", web.getStringExtra("url"))
        assertTrue(web.getBooleanExtra("cangoBack", false))
        assertEquals(R.string.agree, web.getIntExtra("forceTitleRes", 0))
    }
}
