/*
 * Walks the manual network set-up under Robolectric. RouterNetConfigActivity swaps fragments in
 * fl_router_net_config between a choice page, a static IP page and a PPPoE page, and its dial
 * option leads on to RouterWifiSetActivity. Each test logs the API in first and reads the result
 * from the router's wan map or Wi-Fi fields. Fragment changes land asynchronously, so shown() is
 * re-read inside each waitFor rather than held.
 */
package com.hikvision.hikconnect.hikrouter

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.hikrouter.page.netconfig.RouterNetConfigActivity
import com.hikvision.hikconnect.hikrouter.page.netconfig.RouterNetConfigDialFragment
import com.hikvision.hikconnect.hikrouter.page.netconfig.RouterNetConfigStaticIpFragment
import com.hikvision.hikconnect.hikrouter.page.netconfig.RouterWifiSetActivity
import com.hikvision.hikconnect.library.view.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class RouterNetConfigTest {

    @Test
    fun theManualSetUpOffersPppoeStaticIpAndTheWifiPage() {
        val router = RouterBench.start()
        RouterBench.login()
        val page = Robolectric.buildActivity(RouterNetConfigActivity::class.java, Intent().putExtra("KEY_PWD", RouterBench.PASSWORD)).setup().get()
        // Returns the fragment currently in the container; !! fails the test if the container is
        // empty.
        fun shown() = page.supportFragmentManager.findFragmentById(R.id.fl_router_net_config)!!
        RouterBench.waitFor("choice") { shown().view != null }

        page.findViewById<android.view.View>(R.id.ll_net_choose_staticIP).performClick()
        // Both the fragment type and a created view are awaited, because a fragment can be
        // attached before its view exists.
        RouterBench.waitFor("static IP") { shown() is RouterNetConfigStaticIpFragment && shown().view != null }
        val ip = page.findViewById<EditText>(R.id.et_router_static_ip)
        ip.setText("192.168.a1.1x")
        assertEquals("192.168.1.1", ip.text.toString())
        assertEquals("Secondary DNS(optional)", page.findViewById<TextView>(R.id.tv_router_second_dns).text)
        // The choose button returns to the choice page, which is recognised by its Next button.
        page.findViewById<TextView>(R.id.bt_router_static_choose).performClick()
        RouterBench.waitFor("choice again") { shown().view?.findViewById<TextView>(R.id.bt_router_net_choose_next) != null }

        // Next on the choice page opens the PPPoE page.
        page.findViewById<TextView>(R.id.bt_router_net_choose_next).performClick()
        RouterBench.waitFor("PPPoE") { shown() is RouterNetConfigDialFragment && shown().view != null }
        val user = page.findViewById<EditText>(R.id.et_router_dial_username)
        // The CJK character and the emoji, which is a surrogate pair, are both filtered out,
        // leaving "user@isp".
        user.setText("user\u4e2d@isp\uD83D\uDE00")
        assertEquals("user@isp", user.text.toString())
        page.findViewById<TextView>(R.id.bt_router_dial_choose).performClick()
        RouterBench.waitFor("choice") { shown().view?.findViewById<android.view.View>(R.id.ll_net_choose_dial) != null }

        // The dial option of the choice page starts the Wi-Fi page. That page's SSID field caps
        // input at 32 characters, and its first title bar action finishes it. The DHCP option
        // finishes the set-up page itself.
        page.findViewById<android.view.View>(R.id.ll_net_choose_dial).performClick()
        val wifi = RouterBench.next(page, RouterWifiSetActivity::class.java).get()
        val ssid = wifi.findViewById<EditText>(R.id.et_router_wifi_set_ssid)
        ssid.setText("x".repeat(40))
        assertEquals(32, ssid.text.length)
        wifi.findViewById<TitleBar>(R.id.title_bar).actionContainer.getChildAt(0).performClick()
        assertTrue(wifi.isFinishing)
        page.findViewById<android.view.View>(R.id.ll_net_choose_dhcp).performClick()
        assertTrue(page.isFinishing)
        router.stop()
    }

    private fun open(): RouterNetConfigActivity =
        Robolectric.buildActivity(RouterNetConfigActivity::class.java, Intent().putExtra("KEY_PWD", RouterBench.PASSWORD)).setup().get()

    @Test
    fun nextOfTheStaticIpPageSetsTheRoutersWanToTheTypedAddressOrSaysWhyNot() {
        val router = RouterBench.start()
        RouterBench.login()
        val page = open()
        fun shown() = page.supportFragmentManager.findFragmentById(R.id.fl_router_net_config)!!
        RouterBench.waitFor("choice") { shown().view != null }
        page.findViewById<android.view.View>(R.id.ll_net_choose_staticIP).performClick()
        RouterBench.waitFor("static IP") { shown() is RouterNetConfigStaticIpFragment && shown().view != null }
        val next = page.findViewById<TextView>(R.id.bt_router_static_next)
        next.performClick()
        // With every field empty, Next only shows the control-failed toast: the WAN stays DHCP and
        // the page stays open.
        RouterBench.waitFor("refused without an address") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.hik_router_control_failed) }
        assertEquals("DHCP", router.wan["connectType"])
        assertFalse(page.isFinishing)

        // With these four fields filled, Next applies a static WAN and finishes the page; the
        // secondary DNS, labelled optional, is left empty.
        mapOf(R.id.et_router_static_ip to "192.168.1.20", R.id.et_router_static_netMask to "255.255.255.0",
            R.id.et_router_static_gateway to "192.168.1.1", R.id.et_router_static_primary_dns to "8.8.8.8")
            .forEach { (id, text) -> page.findViewById<EditText>(id).setText(text) }
        next.performClick()
        RouterBench.waitFor("set") { page.isFinishing }
        assertEquals(listOf("STATIC", "192.168.1.20", "255.255.255.0", "192.168.1.1", "8.8.8.8"),
            listOf("connectType", "ipAddr", "netMask", "gateway", "primaryDns").map { router.wan[it] })
        router.stop()
    }

    @Test
    fun aPppoeRouterOpensOnItsAccountPageWhoseNextDialsWithTheTypedAccount() {
        val router = RouterBench.start()
        // The router is set to PPPoE before the page opens, so the page starts on its PPPoE
        // fragment, which is detected by its Next button.
        router.wan["connectType"] = "PPPoE"
        RouterBench.login()
        val page = open()
        RouterBench.waitFor("PPPoE page") { page.supportFragmentManager.findFragmentById(R.id.fl_router_net_config)?.view?.findViewById<TextView>(R.id.bt_router_dial_next) != null }
        page.findViewById<EditText>(R.id.et_router_dial_username).setText("home@isp")
        page.findViewById<EditText>(R.id.et_router_dial_pwd).setText("secret1")
        page.findViewById<TextView>(R.id.bt_router_dial_next).performClick()
        RouterBench.waitFor("dialled") { page.isFinishing }
        assertEquals(listOf("PPPoE", "home@isp", "secret1"), listOf("connectType", "userName", "password").map { router.wan[it] })
        router.stop()
    }

    @Test
    fun confirmOfTheWifiPageSetsTheRoutersWifi() {
        val router = RouterBench.start()
        RouterBench.login()
        val page = Robolectric.buildActivity(RouterWifiSetActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.et_router_wifi_set_ssid).setText("Home")
        page.findViewById<EditText>(R.id.et_router_wifi_set_pwd).setText("short")
        val confirm = page.findViewById<TextView>(R.id.bt_router_wifi_set_confirm)
        // "short" is refused with the control-failed toast and the SSID keeps its starting value;
        // after that, "longer-pass" is applied and the page finishes.
        confirm.performClick()
        RouterBench.waitFor("refused") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.hik_router_control_failed) }
        assertEquals("Router_1A2B", router.ssid)
        page.findViewById<EditText>(R.id.et_router_wifi_set_pwd).setText("longer-pass")
        confirm.performClick()
        RouterBench.waitFor("set") { page.isFinishing }
        assertEquals("Home" to "longer-pass", router.ssid to router.wifiPwd)
        router.stop()
    }
}
