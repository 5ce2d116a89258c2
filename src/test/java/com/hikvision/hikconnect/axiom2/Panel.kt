package com.hikvision.hikconnect.axiom2

import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.isapi.common.api.ISApi
import com.hikvision.hikconnect.network.core.RetrofitFactory
import okhttp3.MediaType
import okhttp3.RequestBody
import unnamed.AppSession
import unnamed.IsapiDataCache
import java.util.UUID

/** An alarm panel bound to a signed-in account on the cloud stand-in, opened in the app's session. */
object Panel {

    /** Signs in, binds a new AXIOM2 panel and opens it (AppSession); returns its serial. */
    fun open(): String {
        val account = "u" + UUID.randomUUID()
        val serial = "Q" + UUID.randomUUID().toString().take(8)
        TestCloud.signIn(account)
        TestCloud.bind(serial, "AXIOM2", "Panel $serial", 0)
        AppSession.getInstance().deviceId = serial
        IsapiDataCache.dataMap.clear()
        return serial
    }

    /** What the panel holds before the app asks (its installer's settings): stored by a PUT. */
    fun seed(serial: String, path: String, body: String) {
        RetrofitFactory.getRetrofit().create(ISApi::class.java)
            .transfer(serial, RequestBody.create(MediaType.parse("text/plain"), "PUT $path\r\n$body")).blockingFirst()
    }

    /** The panel's raw answer to a GET of path. */
    fun get(serial: String, path: String): String =
        RetrofitFactory.getRetrofit().create(ISApi::class.java)
            .transfer(serial, RequestBody.create(MediaType.parse("text/plain"), "GET $path\r\n")).blockingFirst().string()

    fun waitFor(what: String, condition: () -> Boolean) = TestCloud.waitFor(what, condition)
}
