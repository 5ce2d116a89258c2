package com.hikvision.hikconnect.hikrouter

import android.app.Activity
import android.os.Looper
import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.tenda.manager.TDSDKManager
import com.hikvision.router.RouterStandIn
import com.hikvision.router.network.net.bean.router.RouterLogin
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.ApiHolder
import java.time.Duration

/** The router stand-in the app's router setting points at, and waiting on the app's answers. */
object RouterBench {
    const val PASSWORD = "Admin12345"

    fun start(password: String? = PASSWORD): RouterStandIn = RouterStandIn().also {
        it.password = password
        TDSDKManager.routerAddress = it.address
        TDSDKManager.getInstance().connection.reset()
    }

    fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(15)
        }
        throw AssertionError("timed out: $what")
    }

    /** Logs the app's router API in as the administrator; the code the router answered. */
    fun login(password: String = PASSWORD): Int {
        var code: Int? = null
        ApiHolder.routerApi.login(RouterLogin().apply { username = "admin"; this.password = password }) { code = it.code }
        waitFor("login") { code != null }
        return code!!
    }

    /** The router stored as the account's, as the add flow leaves it. */
    fun store(router: RouterStandIn, password: String = PASSWORD) = RouterDeviceInfo().apply {
        macAddress = router.mac
        loginPwd = password
        RouterDeviceRepository.saveDeviceInfo(this).local()
    }

    /** The screen [from] started, which must be a [cls], shown. */
    fun <A : Activity> next(from: Activity, cls: Class<A>): ActivityController<A> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }
}
