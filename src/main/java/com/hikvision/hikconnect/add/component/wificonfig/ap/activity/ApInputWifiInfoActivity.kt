/*
 * Takes an SSID and password, builds the ISAPI wireless settings as XML and PUTs them to the
 * device's own access point on the IO scheduler; whether the PUT succeeded picks the next page.
 * The device's address and verification code come from ApConfigLauncher.info, and the companion's
 * single OkHttp client carries every request.
 */
package com.hikvision.hikconnect.add.component.wificonfig.ap.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.add.netconnect.SmartAddCameraActivity
import com.hikvision.hikconnect.add.netconnect.result.SimpleApNetConfigFailActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.ys.pub.ap.FIXED_IP
import io.reactivex.Single
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import unnamed.ApConfigLauncher
import unnamed.R
import unnamed.SchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * The Wi-Fi the device is to join, handed to it over its own access point (ISAPI at its fixed
 * address, signed in with its verification code). Then the device is added as soon as it is
 * online; if the device cannot be reached or refuses, the failure page.
 */
class ApInputWifiInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_wifi_config)
        findViewById<TitleBar>(R.id.title_bar).run {
            addBackButton()
            setTitle(R.string.add_config_ap)
        }
        findViewById<View>(R.id.next_btn).setOnClickListener {
            val ssid = findViewById<EditText>(R.id.wifi_ssid_et).text.toString()
            // An empty SSID stops here with a toast; an empty password is allowed and gives an
            // open network in wirelessXml.
            if (ssid.isEmpty()) showToast(R.string.add_wifi_ssid_empty)
            else send(ssid, findViewById<EditText>(R.id.wifi_password_et).text.toString())
        }
    }

    private fun send(ssid: String, password: String) {
        val info = ApConfigLauncher.info
        // When the launcher info has no address, the first fixed address of the wireless IPC set
        // is used.
        val address = info.ipPort ?: FIXED_IP.WIRELESS_IPC_HC.ipPorts[0]
        showWaitingDialog()
        addDisposable(Single.fromCallable {
            // Basic auth as admin with the verification code as the password; the body replaces
            // the wireless settings of interface 2.
            val request = Request.Builder().url("http://${address.ip}:${address.port}/ISAPI/System/Network/interfaces/2/wireless")
                .header("Authorization", Credentials.basic("admin", info.verifyCode))
                .put(RequestBody.create(MediaType.parse("application/xml"), wirelessXml(ssid, password))).build()
            // use closes the response; a non-2xx answer gives false, and any exception, such as a
            // timeout or refused connection, becomes false through onErrorReturnItem, so the
            // subscriber only ever sees true or false.
            client.newCall(request).execute().use { it.isSuccessful }
        }.onErrorReturnItem(false).subscribeOn(SchedulerProvider.io).observeOn(SchedulerProvider.mainThread()).subscribe { sent ->
            dismissWaitingDialog()
            intent2activity(if (sent) SmartAddCameraActivity::class.java else SimpleApNetConfigFailActivity::class.java)
        })
    }

    companion object {
        /**
         * One client for every send: 10 seconds to connect and 20 to read.
         */
        private val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()

        /** The device's wireless settings: join this network, WPA2 with the password (open without). */
        @JvmStatic
        fun wirelessXml(ssid: String, password: String): String {
            // Escapes &, < and > so an SSID or password cannot break the XML; & goes first so the
            // entities added after it are not escaped again, e.g. "a<b" becomes "a&lt;b".
            fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            val security = if (password.isEmpty()) "<securityMode>disable</securityMode>"
            else "<securityMode>WPA2-personal</securityMode><WPA><algorithmType>AES</algorithmType><sharedKey>${esc(password)}</sharedKey></WPA>"
            return "<Wireless><enabled>true</enabled><wirelessNetworkMode>infrastructure</wirelessNetworkMode>" +
                "<ssid>${esc(ssid)}</ssid><WirelessSecurity>$security</WirelessSecurity></Wireless>"
        }
    }
}
