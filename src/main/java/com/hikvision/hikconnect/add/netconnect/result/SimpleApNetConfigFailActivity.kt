/*
 * Shows the simple AP network-configuration failure screen on top of NetConfigFailedActivity. It
 * wires the title bar's left button and the retry button to listeners built with this activity,
 * and it sends the back key to the Wi-Fi input screen.
 */
package com.hikvision.hikconnect.add.netconnect.result

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.hikvision.hikconnect.add.component.wificonfig.ap.activity.ApInputWifiInfoActivity
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.CancelClickListener2
import unnamed.ErrorCodeParser
import unnamed.LayoutRes2
import unnamed.SaveClickListener
import unnamed.StringRes3
import unnamed.ViewIdRes

class SimpleApNetConfigFailActivity : NetConfigFailedActivity() {

    /**
     * Replaces the default back behaviour and does not call super. With FLAG_ACTIVITY_CLEAR_TOP,
     * an ApInputWifiInfoActivity already in the task is brought forward and the screens above it
     * are removed, then this screen is finished.
     */
    override fun onBackPressed() {
        val intent = Intent(this, ApInputWifiInfoActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ErrorCodeParser.initActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_ap_net_config_fail_simple)
        val titleBar = findViewById<TitleBar>(ViewIdRes.title_bar)
        titleBar.setButton(titleBar.leftButton, 0, SaveClickListener(this, 14))
        findViewById<TitleBar>(ViewIdRes.title_bar).setTitle(StringRes3.add_device)
        findViewById<Button>(ViewIdRes.retry_btn).setOnClickListener(CancelClickListener2(this, 16))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
