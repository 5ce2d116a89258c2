/*
 * Drives the router's Flutter channel the way Dart would. openPage stores the router, logs in,
 * opens the Flutter root page from the device as the home list does, and returns that engine's
 * DartExecutor. The call extension sends one method on RouterChannelPlugin's channel and waits for
 * the Reply, so each step sees what the previous one set on the router. Results are checked
 * against the router's own state, the local store and the EventBus.
 */
package com.hikvision.hikconnect.hikrouter

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hikvision.hikconnect.flutter.bridge.BaseFlutterActivity
import com.hikvision.hikconnect.hikrouter.RouterBench.waitFor
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.router.RouterStandIn
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RouterChannelPlugin

@RunWith(RobolectricTestRunner::class)
class RouterFlutterBridgeTest {

    /**
     * Keeps whichever of the three outcomes arrives. error keeps only the message, so a null
     * message leaves value null and the wait in call times out.
     */
    private class Reply : MethodChannel.Result {
        var value: Any? = null
        override fun success(result: Any?) { value = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { value = errorMessage }
        override fun notImplemented() { value = "not implemented" }
    }

    /**
     * Counts RefreshChannelListViewEvent posts while registered on the default EventBus.
     */
    class Lists {
        var refreshed = 0

        @Subscribe
        fun onEvent(event: RefreshChannelListViewEvent) { refreshed++ }
    }

    /** The router's Flutter root page, opened from its device as the home list does, logged in. */
    private fun openPage(router: RouterStandIn): DartExecutor {
        RouterBench.store(router)
        assertEquals(0, RouterBench.login())
        val biz = ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)
        biz.refreshDevices()
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // single() requires exactly one device in the list, the one stored above.
        biz.startPreview(home, biz.getDeviceList()!!.single() as com.hikvision.hikconnect.hikrouter.device.data.RouterDeviceInfoEx)
        // The Flutter activity is built from the intent startPreview left on home, so the page
        // gets the same route and parameters.
        val page = Robolectric.buildActivity(BaseFlutterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        return page.flutterEngine!!.dartExecutor
    }

    /** The answer of the router channel's [method]: the bare code, or the result's JSON. */
    private fun DartExecutor.call(method: String, args: Any? = null): String {
        val reply = Reply()
        // invokeFromDart must report that the channel took the call before the reply is awaited;
        // any non-String result fails the cast below.
        assertTrue(invokeFromDart(RouterChannelPlugin.getChannelName(), method, args, reply))
        waitFor(method) { reply.value != null }
        return reply.value as String
    }

    /**
     * Reads the data object out of a JSON result.
     */
    private fun data(json: String): JsonObject = Gson().fromJson(json, JsonObject::class.java).getAsJsonObject("data")

    @Test
    fun theRouterPagesReadAndSetTheRouterThroughTheirChannel() {
        val router = RouterBench.start()
        val dart = openPage(router)
        // Each method is checked only by its effect: the capability data's ssid24 field equals the
        // router's SSID, and requestMessageDetail sets the SSID and Wi-Fi password from a
        // RouterWifiBean.
        assertEquals(router.ssid, data(dart.call("requestDeviceCapability"))["ssid24"].asString)
        dart.call("requestMessageDetail", Gson().toJson(com.hikvision.hikconnect.hikrouter.entity.RouterWifiBean("Home", "homepass1")))
        assertEquals(listOf("Home", "homepass1"), listOf(router.ssid, router.wifiPwd))

        val laptop = router.hosts[1]["mac"] as String
        // operaType 1 blocks the listed MAC, as setBlackList with 1 does in the API test.
        // requestLanguage's answer then includes that MAC, and requestLocale lists every host.
        dart.call("requestSettings", """{"macList":[{"devName":"Laptop-B","devMac":"$laptop"}],"operaType":1}""")
        assertEquals(1, router.host(laptop)["isBlackList"])
        assertTrue(dart.call("requestLanguage").contains(laptop))
        assertEquals(router.hosts.size, Gson().fromJson(dart.call("requestLocale"), JsonObject::class.java)
            .getAsJsonObject("data").getAsJsonArray("hostListInfo").size())

        // The rename runs with the subscriber registered, so exactly one list refresh must be
        // posted and the stored name must change. requestStorageInfo then returns the stored
        // device, and requestAlarmList returns its stored login password.
        val lists = Lists()
        EventBus.getDefault().register(lists)
        dart.call("requestWithParams", mapOf("macAddress" to router.mac, "name" to "Den"))
        EventBus.getDefault().unregister(lists)
        assertEquals(1, lists.refreshed)
        assertEquals("Den", RouterDeviceRepository.getDeviceInfoLocal(router.mac).local()!!.routerName)
        assertEquals("Den", Gson().fromJson(dart.call("requestStorageInfo", router.mac), JsonObject::class.java)["routerName"].asString)
        assertEquals(RouterBench.PASSWORD, dart.call("requestAlarmList", router.mac))

        // requestRegion reboots the router, which counts its reboots.
        dart.call("requestRegion")
        assertEquals(1, router.reboots)
        router.stop()
    }

    @Test
    fun theTimerRoundTripsAndRefusalsComeBackAsTheRoutersCodes() {
        val router = RouterBench.start()
        val dart = openPage(router)
        // The router keeps times as minutes since midnight, compared as Doubles: 23:30 is 23·60+30
        // = 1410 and 06:00 is 360. Reading the plan back with requestToken restores the same
        // strings.
        val plan = """{"SwitchWeekPlanCfg":{"enable":true,"beginTime":"23:30","endTime":"06:00","week":"00100001"}}"""
        dart.call("requestCameraInfo", plan)
        assertEquals(mapOf("status" to 1.0, "start_time" to 1410.0, "end_time" to 360.0, "day" to 80.0), router.timer)
        val read = data(dart.call("requestToken")).getAsJsonObject("SwitchWeekPlanCfg")
        assertEquals(listOf("23:30", "06:00", "00100001"), listOf("beginTime", "endTime", "week").map { read[it].asString })

        // A Wi-Fi password under eight characters is refused by the router (code 2, as JSON).
        val refused = dart.call("requestMessageDetail", Gson().toJson(com.hikvision.hikconnect.hikrouter.entity.RouterWifiBean("Home", "short")))
        assertEquals(2, Gson().fromJson(refused, JsonObject::class.java)["code"].asInt)
        assertEquals("Router_1A2B", router.ssid)
        // A reboot ends the session: the next request answers the bare "not logged in" code.
        dart.call("requestRegion")
        // After the reboot the code comes back bare, not as JSON. An unknown MAC gives an empty
        // string, and a stopped router gives 3001.
        assertEquals("10086", dart.call("requestToken"))
        assertEquals("", dart.call("requestStorageInfo", "00:00:00:00:00:00"))
        router.stop()
        assertEquals("3001", dart.call("requestNetworkType"))
    }
}
