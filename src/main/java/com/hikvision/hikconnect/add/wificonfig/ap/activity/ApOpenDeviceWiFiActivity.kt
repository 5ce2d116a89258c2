/*
 * Waits for the user to confirm, then hands the AP configuration to ApConfigLauncher with the
 * device's serial, verification code and purpose from the shared add-device data, over the private
 * ISAPI AP type at the wireless IPC fixed address.
 */
package com.hikvision.hikconnect.add.wificonfig.ap.activity

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.FIXED_IP
import unnamed.AddDeviceDataInstance
import unnamed.ApConfigLauncher
import unnamed.R

/** Asks to join the phone to the device's own access point, then configures it over that. */
class ApOpenDeviceWiFiActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_ap_open_device_wifi)
        findViewById<TitleBar>(R.id.title_bar).run {
            addBackButton()
            setTitle(R.string.add_config_ap)
        }
        findViewById<View>(R.id.next_btn).setOnClickListener {
            // The data is read on each tap, not in onCreate, so values written to the singleton
            // while this page is open are the ones sent.
            val data = AddDeviceDataInstance.getInstance()
            ApConfigLauncher.launch(this, ApConfigInfo.Builder().setDeviceId(data.deviceId).setVeriCode(data.veriCode)
                .setNetConfigPurpose(data.netConfigPurpose).setApType(AP_TYPE.HIK_PRIVATE_ISAPI)
                .setFixedIp(FIXED_IP.WIRELESS_IPC_HC).build())
        }
    }
}
