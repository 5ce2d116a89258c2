/*
 * Shows one channel of a camera behind a box and passes a tap on it to JumpClickListener. The
 * serial, channel number and name come from the launching intent. The screen closes at once if the
 * serial or channel number is missing. It also closes when request 1001 returns RESULT_OK.
 */
package com.hikvision.hikconnect.gateway.box.page.setting.channellist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.JumpClickListener
import unnamed.R

/**
 * 近场摄像机通道界面跳转拦截 Activity
 */
class AgencyChannelJumpActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agency_channel_jump)

        val serial = intent.getStringExtra("KEY_SERIAL")
        val channelNo = intent.getIntExtra("KEY_CHANNEL_NO", -1)
        val channelName = intent.getStringExtra("KEY_CHANNEL_NAME").orEmpty()
        // A whitespace-only serial is rejected as well as a missing one, and channelNo must differ
        // from the -1 default. A missing channel name does not abort the screen; it is shown as
        // empty text.
        if (!serial.isNullOrEmpty() && serial.isNotBlank() && channelNo != -1) {
            findViewById<TitleBar>(R.id.title_bar).addBackButton()
            findViewById<TextView>(R.id.tv_agency_channel).text = channelName
            findViewById<LinearLayout>(R.id.ll_agency_channel)
                .setOnClickListener(JumpClickListener(this, serial, channelNo, channelName, 0))
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
