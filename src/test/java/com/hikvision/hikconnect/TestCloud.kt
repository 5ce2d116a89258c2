package com.hikvision.hikconnect

import android.os.Looper
import android.view.View
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOperateApi
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppInfoHolder
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.UUID

/** The tests' account on the cloud stand-in: the app pointed at it, signed in, its devices bound. */
object TestCloud {

    /** Starts the stand-in, points the app at it and signs account in; returns the stand-in's address. */
    fun signIn(account: String = "u" + UUID.randomUUID()): String {
        val cloud = CloudStandIn.start()
        AppInfoHolder.instance.setServerAddress(cloud)
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn(account))
        return cloud
    }

    /** Connects a device of category with its channels to the stand-in and binds it to the signed-in account. */
    fun bind(serial: String, category: String, name: String?, channels: Int) {
        CloudStandIn.connectDevice(serial, category, name, channels)
        RetrofitFactory.createV3().create(DeviceOperateApi::class.java).addDevice(serial, "ABCDEF")!!.execute()
    }

    /** A bound device's raw answer to an ISAPI request, through the cloud's pass-through. */
    fun device(serial: String, request: String): String = ISAPIFactory.isApi()
        .transfer(serial, RequestBody.create(MediaType.parse("text/plain"), request)).blockingFirst().string()

    /** Clicks view as a user can: only a view that is shown and enabled. */
    fun tap(view: View) {
        check(view.isShown && view.isEnabled) { "a user cannot click $view (shown ${view.isShown}, enabled ${view.isEnabled})" }
        view.performClick()
    }

    /** Idles the main thread until condition holds (the stand-in answers on other threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("never: $what")
    }

    /** Idles the main thread until cond holds, for up to ten seconds (a page that loads in steps). */
    fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
