/*
 * Tests the Flutter bridge. A route opened through IFlutterBridgeApi starts BaseFlutterActivity
 * with a route extra that carries the path and a JSON parameter map. Method calls made from the
 * Dart side of the page's engine then reach either a registered channel plugin or the page's own
 * channel. openPage is the shared entry point: it sets the server address, registers EchoPlugin,
 * opens the route and builds the page from the intent the bridge started. Other tests cover
 * forwarding a page-open call to a React page, the close broadcast tearing down the engine and the
 * plugin entry, and the cached default engine.
 */
package com.hikvision.hikconnect.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hikvision.hikconnect.flutter.bridge.BaseFlutterActivity
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.reactnative.activity.PreloadHCReactActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppInfoHolder
import unnamed.BaseChannelPlugin
import unnamed.MethodCallData
import unnamed.MethodChannelContract
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class FlutterBridgeTest {

    /** What the Dart side gets back from one call. */
    private class Reply : MethodChannel.Result {
        /**
         * Keeps the value from success. It stays null when the call failed or was never answered.
         */
        var value: Any? = null
        /**
         * Errors and notImplemented both land here, so tests can tell them apart only by the
         * message text.
         */
        var error: String? = null
        override fun success(result: Any?) { value = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { error = errorMessage }
        override fun notImplemented() { error = "not implemented" }
    }

    /** A plugin of another module, answering "ping" on its channel. */
    private object EchoPlugin : BaseChannelPlugin {
        /**
         * Filled in when the bridge registers its native-to-Flutter invoker. The test calls back
         * into Dart through it.
         */
        var back: MethodChannelContract.Native2FlutterMethod? = null
        override fun getChannelName() = "echo_channel"
        override fun onMethodCall(call: MethodCallData, result: MethodChannelContract.Result) {
            // A call to ping with argument 7 answers pong 7. Any other method is answered as not
            // implemented.
            if (call.method == "ping") result.success("pong " + call.arguments) else result.notImplemented()
        }
        override fun registerNative2FlutterMethod(method: MethodChannelContract.Native2FlutterMethod) { back = method }
        override fun init(context: Context) {}
    }

    /**
     * Returns the started intent along with the controller, so tests can read the route extra and
     * drive the page lifecycle.
     */
    private fun openPage(params: Map<String, Any?>): Pair<Intent, ActivityController<BaseFlutterActivity>> {
        // The address matters only as the value that must come back in hc_http_baseURL.
        AppInfoHolder.instance.setServerAddress("http://127.0.0.1:1")
        val bridge = ARouter.getInstance().build("/flutter/bridge").navigation() as IFlutterBridgeApi
        // EchoPlugin is an object, so every openPage call registers the same instance again.
        bridge.registerChannelPlugin(EchoPlugin)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        bridge.openRoute(from, params, "/router/detail")
        val intent = shadowOf(from).nextStartedActivity
        return intent to Robolectric.buildActivity(BaseFlutterActivity::class.java, intent).setup()
    }

    @Test
    fun aRouteOpensAFlutterPageWhoseChannelsReachTheAppsHandlers() {
        val (intent, controller) = openPage(mapOf("serial" to "R1", "hc_http_lang" to "xx-XX"))
        val page = controller.get()
        // The route extra joins the path and a JSON object at the first question mark. limit = 2
        // keeps any later question mark inside the JSON.
        val (route, json) = intent.getStringExtra("route")!!.split("?", limit = 2)
        assertEquals("/router/detail", route)
        // Besides the caller's parameters, the map carries the base URL, the session id and the
        // app id under hc_http_ keys. hc_http_lang comes back exactly as the caller passed it.
        val params = Gson().fromJson(json, Map::class.java)
        assertEquals("R1", params["serial"])
        assertEquals("xx-XX", params["hc_http_lang"])
        assertEquals("http://127.0.0.1:1", params["hc_http_baseURL"])
        assertEquals(UserManager.instance.sessionId, params["hc_http_sessionId"])
        assertEquals(page.packageName, params["hc_http_appId"])
        val dart = page.flutterEngine!!.dartExecutor

        val echo = Reply()
        assertTrue(dart.invokeFromDart("echo_channel", "ping", 7, echo))
        assertEquals("pong 7", echo.value)
        // A call back through the registered invoker reaches Dart with the channel name and a hash
        // prefixed to the method name.
        EchoPlugin.back!!.invokeMethod("refresh", null)
        assertEquals("echo_channel#refresh", dart.received.single().method)

        val strings = Reply()
        // Keys with no string resource are left out of the reply rather than mapped to null, so
        // only app_name comes back.
        dart.invokeFromDart(BaseFlutterActivity.CHANNEL_NAME, "language", mapOf("keyList" to listOf("app_name", "no_such_key")), strings)
        assertEquals(mapOf("app_name" to page.getString(com.hikvision.hikconnect.R.string.app_name)), strings.value)
        val noArgs = Reply()
        // Null arguments are answered with an error, not with an empty map.
        dart.invokeFromDart(BaseFlutterActivity.CHANNEL_NAME, "language", null, noArgs)
        assertEquals("arguments is null", noArgs.error)

        // hc_pop_root_controller starts the main tab page and leaves this page running. hc_pop,
        // below, finishes it.
        dart.invokeFromDart(BaseFlutterActivity.CHANNEL_NAME, "popPage", mapOf("page" to "hc_pop_root_controller"), Reply())
        assertEquals(MainTabActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertFalse(page.isFinishing)
        dart.invokeFromDart(BaseFlutterActivity.CHANNEL_NAME, "popPage", mapOf("page" to "hc_pop"), Reply())
        assertTrue(page.isFinishing)
    }

    @Test
    fun thePirSettingPageOpensTheDevicesPirSettingEntry() {
        val serial = "P" + java.util.UUID.randomUUID().toString().take(8)
        TestCloud.signIn()
        TestCloud.bind(serial, "IPC", "Porch", 1)
        // Fetching the device from the cloud first makes its name and channel available when the
        // openPage handler looks up the serial.
        DeviceManager.getDevice<DeviceInfoExt>(serial).remote()
        val page = openPage(emptyMap()).second.get()
        page.flutterEngine!!.dartExecutor.invokeFromDart(BaseFlutterActivity.CHANNEL_NAME, "openPage",
            mapOf("page" to "hc_ys_pir_setting", "params" to mapOf("deviceSerial" to serial)), Reply())
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(PreloadHCReactActivity::class.java.name, intent.component!!.className)
        // The channel name is the device name followed by the channel number, so Porch and channel
        // 1 give Porch 1.
        assertEquals(listOf("pir", "PIRSetting", serial, "Porch 1"), listOf("biz", "entry", "subSerial", "channelName").map { intent.getStringExtra(it) })
        assertEquals(1, intent.getIntExtra("channelNo", 0))
        // Building the React page from this intent checks that it starts with these extras.
        Robolectric.buildActivity(PreloadHCReactActivity::class.java, intent).setup()
    }

    @Test
    fun theCloseBroadcastFinishesThePageAndItsEngineEndsWithIt() {
        val (_, controller) = openPage(emptyMap())
        val page = controller.get()
        val dart = page.flutterEngine!!.dartExecutor
        page.sendBroadcast(Intent("hikconnect_action_close_activity"))
        // Broadcasts are delivered on the main looper, so the looper must run before isFinishing
        // changes.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        // The two checks below look for the page's channels and plugin entry to be gone after
        // destroy.
        controller.pause().stop().destroy()
        assertFalse(dart.invokeFromDart("echo_channel", "ping", 1, Reply()))
        assertFalse(BaseChannelPlugin.plugins.contains(page))
    }

    @Test
    fun theDefaultEngineIsWarmedAndCached() {
        val bridge = ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)
        // The activity given to initDefaultEngine is built but not set up. Dart must already be
        // running on the engine cached under default_engine_id.
        bridge.initDefaultEngine(Robolectric.buildActivity(Activity::class.java).get())
        assertTrue(FlutterEngineCache.getInstance().get("default_engine_id")!!.dartExecutor.isExecutingDart)
    }
}
