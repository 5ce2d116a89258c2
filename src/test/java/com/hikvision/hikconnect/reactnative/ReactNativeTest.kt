/*
 * Runs the app's React Native pages under Robolectric against CloudStandIn, a local server that
 * also serves the JS bundle. start() must run before anything touches HcReactNativeManager. It
 * points the app's server address and bundleHost at that host, sets the session id from a fresh
 * sign-in, and only then calls init. The first test follows a scanned share code from
 * ScanCodeActivity to PreloadHCReactActivity, then checks the ReactRootView's props, bundle source
 * and event bridge, and its reuse by a second activity. The other tests cover the registered
 * native modules, the log module and the Locale-to-tag mapping.
 */
package com.hikvision.hikconnect.reactnative

import android.app.Activity
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.ReactRootView
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.reactnative.activity.PreloadHCReactActivity
import com.hikvision.hikconnect.reactnative.language.rnLanguageTag
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager
import com.ys.yslog.YsLog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppInfoHolder
import unnamed.ScanCodeEvent
import unnamed.UserManager
import java.util.Locale
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ReactNativeTest {

    /** Signs in to the cloud stand-in and starts React Native with its bundles from there. */
    private fun start(): String {
        val host = CloudStandIn.start()
        AppInfoHolder.instance.setServerAddress(host)
        // A random user name on each call gives every test its own fresh account and session.
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn("u" + UUID.randomUUID()))
        // Set before init, and checked below: jsBundleFile must be this host followed by
        // /index.android.bundle.
        HcReactNativeManager.bundleHost.set(host)
        HcReactNativeManager.init(RuntimeEnvironment.getApplication())
        return host
    }

    @Test
    fun scannedShareCodeOpensTheSharePageOfTheBundleFromThisMachine() {
        val host = start()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/scancode/main").navigation(caller)
        // The scanner is built from the intent the route started, so it gets the extras that
        // ARouter put in.
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        EventBus.getDefault().post(ScanCodeEvent("{\"u\":\"temp42\"}"))
        // Runs the work queued on the main looper, so the scanner has handled the event and
        // finished before the asserts.
        ShadowLooper.idleMainLooper()
        assertTrue(scanner.isFinishing)

        val intent = shadowOf(scanner).nextStartedActivity
        // Without returnResult, a JSON share code opens the share page, and its u field becomes
        // the account extra.
        assertEquals("share" to "shareByQrCode", intent.getStringExtra("biz") to intent.getStringExtra("entry"))
        assertEquals("temp42", intent.getStringExtra("account"))
        val page = Robolectric.buildActivity(PreloadHCReactActivity::class.java, intent).setup()
        // The React root is the first child of the activity's content view.
        val root = page.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ReactRootView
        assertEquals(PreloadHCReactActivity.MAIN_COMPONENT, root.jsModuleName)
        assertEquals(host, root.appProperties.getString("host"))
        // The sessionId prop must equal the one UserManager holds after the sign-in in start().
        assertEquals(UserManager.instance.sessionId, root.appProperties.getString("sessionId"))
        assertEquals("Android", root.appProperties.getString("clientType"))
        assertEquals("$host/index.android.bundle", root.reactInstanceManager.jsBundleFile)
        // After setup the activity is resumed, and the instance manager that drives the root
        // reports the same state.
        assertEquals("RESUMED", root.reactInstanceManager.lifecycleState)
        assertTrue(ARouter.getInstance().navigation(ShareReactService::class.java).isReactActivity(page.get()))

        // A notice of the app reaches the JavaScript side; the next page of the entry gets the kept view.
        EventBus.getDefault().post(EZHybridBroadcastEvent("deviceShared", "D1"))
        // A broadcast posted on EventBus is forwarded to the current React context; emittedEvents
        // keeps name and data pairs in order, so last() is this one.
        val emitted = root.reactInstanceManager.currentReactContext.emittedEvents.last()
        assertEquals("deviceShared" to "D1", emitted.first to emitted.second)
        page.pause().stop().destroy()
        val again = Robolectric.buildActivity(PreloadHCReactActivity::class.java, intent).setup().get()
        // assertSame: a second activity for the same intent gets the identical ReactRootView, even
        // after the first activity is destroyed.
        assertSame(root, again.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // closePage finishes the activity passed to it.
        EZReactContextManager.getUIControllerModule().closePage(again)
        assertTrue(again.isFinishing)
    }

    @Test
    fun theRuntimeGetsTheAppsModulesAndItsLogReachesTheUsageLog() {
        start()
        val manager = EZReactContextManager.getReactNativeHost().reactInstanceManager
        // assertNotNull gets the module name as its failure message, so a missing module is
        // reported by name.
        listOf("HcReactNativeBaseBizModule", "RNI18n", "HcDeviceSettingBizModule", "HcDoorGuardBizModule", "HcPyronixBizModule",
            "HcConvergedCloudBizModule", "HcDvrFaceBizModule", "HcAxiom2BizModule", "HcIpcShareBizModule")
            .forEach { assertNotNull(it, manager.getNativeModule(it)) }

        // A valid JSON string is queued in YsLog with its own fields plus a ts field.
        EZReactContextManager.getLogModule().dclogJSON("{\"page\":\"share\",\"os\":\"rn\"}")
        val logged = JSONObject(YsLog.pending().last())
        assertEquals("share" to "rn", logged.getString("page") to logged.getString("os"))
        assertTrue(logged.has("ts"))
        val before = YsLog.pending().size
        // Text that is not JSON is dropped without an exception, and the queue size stays the
        // same.
        EZReactContextManager.getLogModule().dclogJSON("not json")
        assertEquals(before, YsLog.pending().size)
    }

    @Test
    fun languageTagsAreTheOnesTheBundleKnows() {
        // Locale keeps the old codes in and iw; they come out as id and he.
        assertEquals("id", Locale("in", "ID").rnLanguageTag())
        assertEquals("he", Locale("iw").rnLanguageTag())
        // Portuguese keeps its region only for Brazil. Chinese is split by script: TW gives
        // zh-Hant and CN gives zh-Hans.
        assertEquals("pt-BR" to "pt", Locale("pt", "BR").rnLanguageTag() to Locale("pt", "PT").rnLanguageTag())
        assertEquals("zh-Hant" to "zh-Hans", Locale("zh", "TW").rnLanguageTag() to Locale("zh", "CN").rnLanguageTag())
        // A bare pl gains the PL region.
        assertEquals("pl-PL", Locale("pl").rnLanguageTag())
    }
}
