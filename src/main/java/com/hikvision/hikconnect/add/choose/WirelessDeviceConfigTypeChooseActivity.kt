/*
 * Lets the user pick one of three ways of network configuration, one button each, records the pick
 * in the shared add-device data and hands over to the reset hint page, closing itself so back does
 * not return here.
 */
package com.hikvision.hikconnect.add.choose

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.add.reset.ResetDeviceHintActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import unnamed.AddDeviceDataInstance
import unnamed.R

/** How the device is to get its Wi-Fi, chosen by the user: the reset hint then goes straight on. */
class WirelessDeviceConfigTypeChooseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_config_type_choose)
        findViewById<TitleBar>(R.id.title_bar).run {
            addBackButton()
            setTitle(R.string.add_config_type_choose)
        }
        // Each button id is paired with its NetConfigType in one map, so another way needs one
        // more pair here and its button in the layout.
        mapOf(R.id.config_qr_btn to NetConfigType.QRCODE_BITMAP, R.id.config_ap_btn to NetConfigType.AP_MODE,
            R.id.config_smart_btn to NetConfigType.SMART_CONFIG).forEach { (id, type) ->
            findViewById<View>(id).setOnClickListener { choose(type) }
        }
    }

    private fun choose(type: NetConfigType) {
        // Both values go into the singleton before the hint page starts, so they are in place when
        // it opens.
        AddDeviceDataInstance.getInstance().netConfigType = type
        AddDeviceDataInstance.getInstance().autoStart = true
        startActivity(Intent(this, ResetDeviceHintActivity::class.java))
        finish()
    }
}
