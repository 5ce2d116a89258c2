package com.hikvision.hikconnect.add.wificonfig.smartconfig

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.add.netconnect.SmartAddCameraActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * The Wi-Fi the device listens for (smart config). Adding: the device is added as soon as it is
 * online; from the device's settings the page returns there.
 */
class AutoWifiNetConfigActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_wifi_config)
        findViewById<TitleBar>(R.id.title_bar).run {
            addBackButton()
            setTitle(R.string.add_config_smart)
        }
        findViewById<View>(R.id.next_btn).setOnClickListener {
            if (findViewById<EditText>(R.id.wifi_ssid_et).text.isEmpty()) {
                showToast(R.string.add_wifi_ssid_empty)
            } else if (intent.getBooleanExtra("key_is_from_device_setting", false)) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                intent2activity(SmartAddCameraActivity::class.java)
            }
        }
    }
}
