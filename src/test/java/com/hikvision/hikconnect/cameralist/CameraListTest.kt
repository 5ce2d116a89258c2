package com.hikvision.hikconnect.cameralist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOperateApi
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppInfoHolder
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CameraListTest {

    private val account = "u" + UUID.randomUUID()

    /** Signs in to the cloud stand-in and binds the devices there: serial to (kind, channels). */
    private fun signInWith(vararg devices: Pair<String, Pair<String, Int>>) {
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn(account))
        val api = RetrofitFactory.createV3().create(DeviceOperateApi::class.java)
        devices.forEach { (serial, kind) ->
            CloudStandIn.connectDevice(serial, kind.first, "Cam $serial", kind.second)
            api.addDevice(serial, "ABCDEF")!!.execute()
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("never: $what")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun mainTabShowsTheAccountsDevicesAndCameras() {
        val a = "A" + UUID.randomUUID().toString().take(6)
        val b = "B" + UUID.randomUUID().toString().take(6)
        signInWith(a to ("IPC" to 1), b to ("NVR" to 2))
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        waitFor("the cameras listed") { texts(main.window.decorView).contains("Cam $b 2") }
        val shown = texts(main.window.decorView)
        assertTrue(shown.containsAll(listOf("Cam $a", "Cam $a 1", "Cam $b", "Cam $b 1")))
        assertEquals("HOME", unnamed.AppStatus.currentPage.get())
    }
}
