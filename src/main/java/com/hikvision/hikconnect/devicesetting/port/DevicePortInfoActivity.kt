/*
 * Lists the device's access protocols and their ports, one line each, after a single ISAPI request
 * made when the page opens. The three nested classes follow the shape of the response: a list of
 * items, each wrapping one protocol entry. The request goes through the ISAPI factory, with the
 * serial passed as a parameter marked @DeviceSerial.
 */
package com.hikvision.hikconnect.devicesetting.port

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import unnamed.R

/** The device's access ports (protocol and port number), read from the device over ISAPI. */
class DevicePortInfoActivity : BaseActivity() {

    /**
     * One protocol name and its port number as the device reports them.
     */
    class AdminAccessProtocol {
        var protocol: String? = null
        var portNo: Int = 0
    }

    class AdminAccessItem {
        var AdminAccessProtocol: AdminAccessProtocol? = null
    }

    class AdminAccessList {
        var AdminAccessProtocolList: List<AdminAccessItem>? = null
    }

    interface PortApi {
        @GET("/ISAPI/Security/adminAccesses?format=json")
        fun getPorts(@DeviceSerial deviceSerial: String): Observable<AdminAccessList>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_port_info)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.device_setting_port_info)
        titleBar.addBackButton()
        val deviceSerial = intent.getStringExtra(DeviceSettingActivity.EXTRA_DEVICE_SERIAL).orEmpty()
        val container = findViewById<LinearLayout>(R.id.port_container)
        showWaitingDialog()
        addDisposable(ISAPIFactory.emitter().create(PortApi::class.java).getPorts(deviceSerial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                dismissWaitingDialog()
                // Items without a protocol entry are skipped, and each remaining one becomes a
                // plain TextView such as "HTTP: 80". An empty or missing list adds nothing and
                // shows no message.
                list.AdminAccessProtocolList.orEmpty().mapNotNull { it.AdminAccessProtocol }.forEach {
                    container.addView(TextView(this).apply { text = "${it.protocol}: ${it.portNo}" })
                }
            }, {
                dismissWaitingDialog()
                // Nothing retries; the page stays empty after the toast until it is opened again.
                showToast(R.string.device_setting_port_failed)
            }))
    }
}
