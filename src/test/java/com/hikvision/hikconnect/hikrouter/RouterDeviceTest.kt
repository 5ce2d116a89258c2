/*
 * Tests the router device provider reached through ARouter's IRouterDeviceBizApi. It checks the
 * status the provider derives for the stored router, the name text it shows for each status, and
 * which page openDevicePage starts. refresh makes the provider re-read the stored routers and
 * returns the single device afterwards, so each test stores exactly one router first. home is a
 * bare activity shared as the caller whose started intents are inspected.
 */
package com.hikvision.hikconnect.hikrouter

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hikvision.hikconnect.flutter.bridge.BaseFlutterActivity
import com.hikvision.hikconnect.hikrouter.RouterBench.PASSWORD
import com.hikvision.hikconnect.hikrouter.RouterBench.waitFor
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi
import com.hikvision.hikconnect.hikrouter.device.data.RouterDeviceInfoEx
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.page.add.RouterActivateActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterLoginActivity
import com.hikvision.hikconnect.hikrouter.page.detail.RouterDetailActivity
import com.hikvision.router.RouterStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BaseChannelPlugin
import unnamed.RouterChannelPlugin
import unnamed.RouterDeviceListener
import unnamed.RouterStatusChannelPlugin

@RunWith(RobolectricTestRunner::class)
class RouterDeviceTest {
    private val biz get() = ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)
    /**
     * by lazy builds the activity once per test instance, on first use.
     */
    private val home by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Refreshes the stored routers' status through the provider; the one stored. */
    private fun refresh(): RouterDeviceInfoEx {
        // release() is the call that starts the refresh here; the listener counts change
        // notifications and the wait ends at the first one. single() throws unless exactly one
        // device is listed.
        var changes = 0
        val listener = RouterDeviceListener { changes++ }
        biz.registerListener(listener)
        biz.release()
        waitFor("status refreshed") { changes > 0 }
        biz.onDeviceAdded(listener)
        return biz.getDeviceList()!!.single() as RouterDeviceInfoEx
    }

    /**
     * openDevicePage is called only for its effect; the result is the intent it started from home.
     */
    private fun opened(device: RouterDeviceInfoEx) = biz.openDevicePage(home, device).let { shadowOf(home).nextStartedActivity }

    @Test
    fun theStoredRouterIsRefreshedListedAndOpenedByItsStatus() {
        val router = RouterBench.start()
        RouterBench.store(router)
        val device = refresh()
        assertTrue(biz.isSupported(device))
        assertTrue(device.isOnline)
        // A reachable router with the right password shows an empty name text. The refresh has
        // written the router's SSID, serial, model and the three setting flags into storage.
        assertEquals("", biz.getDeviceName(home, device))
        val stored = RouterDeviceRepository.getDeviceInfoLocal(router.mac).local()!!
        assertEquals(listOf(router.ssid, router.serial, "TD-R1"), listOf(stored.routerName, stored.deviceSerial, stored.model))
        assertTrue(stored.isHasLedSetting && stored.isHasGuestSetting && stored.isHasWifiSignalSetting)
        val page = opened(device)
        assertEquals(RouterDetailActivity::class.java.name, page.component!!.className)
        assertEquals(router.mac, page.getStringExtra("KEY_MAC_ADDRESS"))

        // Its Flutter pages: the plugins are registered, the root page gets the setting flags.
        biz.refreshDevices()
        // refreshDevices has registered the router's channel plugins; startPreview then opens the
        // Flutter activity with a route extra of the form package?page?json.
        assertTrue(BaseChannelPlugin.plugins.containsAll(listOf(RouterChannelPlugin, RouterStatusChannelPlugin)))
        biz.startPreview(home, device)
        val flutter = shadowOf(home).nextStartedActivity
        assertEquals(BaseFlutterActivity::class.java.name, flutter.component!!.className)
        // split with limit 3 keeps any '?' inside the JSON in the third part; for example,
        // "a?b?{x}" gives "a?b" and "{x}".
        val (route, json) = flutter.getStringExtra("route")!!.split("?", limit = 3).let { it[0] + "?" + it[1] to it[2] }
        assertEquals("td_router_package?td_router_root_page", route)
        val params = Gson().fromJson(json, Map::class.java)
        // Gson reads the flags back as Booleans and the MAC as a String.
        assertEquals(listOf(router.mac, true, true, true), listOf("macAddress", "isHasLedSetting", "isHasGuestSetting", "isHasWifiSignalSetting").map { params[it] })
        router.stop()
    }

    @Test
    fun aRefusedPasswordAResetRouterAndAnotherRouterEachShowTheirStatusAndPage() {
        val router = RouterBench.start()
        RouterBench.store(router)
        // Changing the router's password makes the stored one wrong: the device stays online, is
        // named "Wrong password" and opens the login page with KEY_GUIDE_DONE set to 1.
        router.password = "Changed123"
        val refused = refresh()
        assertEquals("Wrong password", biz.getDeviceName(home, refused))
        assertTrue(refused.isOnline)
        val login = opened(refused)
        assertEquals(RouterLoginActivity::class.java.name, login.component!!.className)
        assertEquals(1, login.getIntExtra("KEY_GUIDE_DONE", -1))

        // A router without a password reads as Inactive and opens the activation page.
        router.password = null
        val reset = refresh()
        assertEquals("Inactive", biz.getDeviceName(home, reset))
        assertEquals(RouterActivateActivity::class.java.name, opened(reset).component!!.className)

        // The phone is on another router's Wi-Fi now: the stored one is not reached.
        val other = RouterStandIn(mac = "00:11:22:33:44:55").also { it.password = PASSWORD }
        // Only the address is switched here, whereas RouterBench.start also resets the SDK
        // connection. The other router has a different MAC, so the stored one counts as offline.
        com.hikvision.hikconnect.hikrouter.tenda.manager.TDSDKManager.routerAddress = other.address
        val away = refresh()
        assertEquals("The device is offline", biz.getDeviceName(home, away))
        assertFalse(away.isOnline)
        router.stop()
        other.stop()
    }
}
