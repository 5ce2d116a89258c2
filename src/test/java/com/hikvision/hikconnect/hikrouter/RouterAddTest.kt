/*
 * Drives the router add flow through its real activities under Robolectric, against the router
 * that RouterBench.start brings up. It moves from screen to screen with RouterBench.next, which
 * reads the intent each page started and builds the next page from it. openLogin walks the hint
 * and search pages to the login page. logIn types a password and waits for the progress page to
 * finish, so callers can check what that page started next. Each test starts its own router and
 * stops it at the end, and checks stored devices through RouterDeviceRepository.
 */
package com.hikvision.hikconnect.hikrouter

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.hikrouter.RouterBench.PASSWORD
import com.hikvision.hikconnect.hikrouter.RouterBench.next
import com.hikvision.hikconnect.hikrouter.RouterBench.waitFor
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.page.add.RouterActivateActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterAddHintActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterGetWANErrorActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterLoginActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterProgressActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterSearchActivity
import com.hikvision.hikconnect.hikrouter.page.detail.RouterDetailActivity
import com.hikvision.hikconnect.hikrouter.page.netconfig.RouterNetConfigActivity
import com.hikvision.hikconnect.library.view.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ResourceIds

@RunWith(RobolectricTestRunner::class)
class RouterAddTest {

    /** From the add entry to the login page, with the phone on the router's Wi-Fi. */
    private fun openLogin(): RouterLoginActivity {
        // A bare Activity serves only as the caller whose started intents are read;
        // openLoginPage(home, 0) must start the hint page from it, or next fails its class
        // assertion.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java).openLoginPage(home, 0)
        val hint = next(home, RouterAddHintActivity::class.java).get()
        val nextButton = hint.findViewById<TextView>(ResourceIds.tv_add_next)
        // The hint page keeps Next disabled until the Wi-Fi checkbox is ticked, so the click below
        // only works once the box is set.
        assertFalse(nextButton.isEnabled)
        hint.findViewById<CheckBox>(ResourceIds.checkbox_connect_wifi).isChecked = true
        nextButton.performClick()
        val search = next(hint, RouterSearchActivity::class.java).get()
        // The search page finishes itself once it has found the router; waitFor pumps the main
        // looper in 20 ms steps for up to 500 rounds before throwing.
        waitFor("router found") { search.isFinishing }
        return next(search, RouterLoginActivity::class.java).get()
    }

    /**
     * Returns the progress page only after it has finished, whatever the outcome; tests tell
     * success from refusal by the toast and by the activity it started.
     */
    private fun logIn(login: Activity, password: String): RouterProgressActivity {
        login.findViewById<EditText>(ResourceIds.et_router_login_pwd).setText(password)
        login.findViewById<TextView>(ResourceIds.bt_router_login_confirm).performClick()
        val progress = next(login, RouterProgressActivity::class.java).get()
        waitFor("logged in") { progress.isFinishing }
        return progress
    }

    @Test
    fun addingARouterFindsItLogsInStoresItAndOpensItsPage() {
        val router = RouterBench.start()
        val progress = logIn(openLogin(), PASSWORD)
        // On success the progress page opens the detail page keyed by the router's MAC, and the
        // device is already stored with the typed password and the router's serial.
        val page = shadowOf(progress).nextStartedActivity
        assertEquals(RouterDetailActivity::class.java.name, page.component!!.className)
        assertEquals(router.mac, page.getStringExtra("KEY_MAC_ADDRESS"))
        val stored = RouterDeviceRepository.getDeviceInfoLocal(router.mac).local()!!
        assertEquals(listOf(PASSWORD, router.serial), listOf(stored.loginPwd, stored.deviceSerial))
        // The status refresh names it after its Wi-Fi.
        waitFor("named") { RouterDeviceRepository.getDeviceInfoLocal(router.mac).local()!!.routerName == router.ssid }
        router.stop()
    }

    @Test
    fun aWrongPasswordReturnsToTheLoginAndNoWanLeadsToTheManualSetUp() {
        val router = RouterBench.start()
        // A wrong password still passes through the progress page, which shows a toast and sends
        // the user back to a login page; nothing is stored, so the local device list stays null.
        val refused = logIn(openLogin(), "nope1234")
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        // next asserts the started class and builds that login page, but the page is not used: the
        // retry below starts over from openLogin.
        next(refused, RouterLoginActivity::class.java)
        assertNull(RouterDeviceRepository.getDeviceListLocal().local())

        // With the router's wanStatus set to 1, a correct login ends on the WAN error page instead
        // of the detail page, and the password travels along with it.
        router.wanStatus = 1
        val progress = logIn(openLogin(), PASSWORD)
        val error = next(progress, RouterGetWANErrorActivity::class.java).get()
        assertEquals(PASSWORD, error.pwd)
        // The first action in the title bar leads to manual set-up, which receives the password in
        // KEY_PWD.
        error.findViewById<TitleBar>(ResourceIds.title_bar).actionContainer.getChildAt(0).performClick()
        val manual = shadowOf(error).nextStartedActivity
        assertEquals(RouterNetConfigActivity::class.java.name, manual.component!!.className)
        assertEquals(PASSWORD, manual.getStringExtra("KEY_PWD"))
        router.stop()
    }

    @Test
    fun activationTakesOnlyAMatchingPasswordTheMeterRatesAcceptable() {
        // A router with no password is one that still needs activation.
        val router = RouterBench.start(password = null)
        val page = Robolectric.buildActivity(RouterActivateActivity::class.java).setup().get()
        val pwd = page.findViewById<EditText>(ResourceIds.et_router_activate_pwd)
        val confirm = page.findViewById<EditText>(ResourceIds.et_router_activate_confirm_pwd)
        val label = page.findViewById<TextView>(ResourceIds.tv_pwd_safety_status)
        // Each text is typed into the first field and the meter label is read back at once;
        // "abcdefgh" and "myadmin123" leave the label empty, while the other three rate Weak,
        // Medium and Strong.
        val levels = listOf("abcdefgh", "abcd1234", "abcdEFGH", "Abcd1234", "myadmin123").map { pwd.setText(it); label.text.toString() }
        assertEquals(listOf("", "Weak", "Medium", "Strong", ""), levels)

        fun submit(first: String, second: String) {
            pwd.setText(first)
            confirm.setText(second)
            page.findViewById<TextView>(ResourceIds.bt_router_activate_confirm).performClick()
        }
        // Refusals come only as toasts, and the router's password is still null after both. Only a
        // matching pair the meter accepts reaches the router; the page then finishes and hands the
        // new password to the progress page in KEY_PWD.
        submit("abcdefgh", "abcdefgh")
        assertEquals("The password is too weak", ShadowToast.getTextOfLatestToast())
        submit("Abcd1234", "Abcd1235")
        assertEquals("The passwords differ", ShadowToast.getTextOfLatestToast())
        assertNull(router.password)
        submit("Abcd1234", "Abcd1234")
        waitFor("activated") { page.isFinishing }
        assertEquals("Abcd1234", router.password)
        assertEquals("Abcd1234", next(page, RouterProgressActivity::class.java).intent.getStringExtra("KEY_PWD"))
        router.stop()
    }
}
