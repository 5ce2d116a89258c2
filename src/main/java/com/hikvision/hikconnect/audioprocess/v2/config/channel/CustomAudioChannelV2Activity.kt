/*
 * Hosts the channel picker: it reads the device serial from the launching intent, gives it to a
 * new CustomAudioChannelV2Fragment as an argument, and passes every activity result on to all
 * attached fragments so that the fragment can react to screens it started.
 */
package com.hikvision.hikconnect.audioprocess.v2.config.channel

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

@Route(path = "/audio/process/customAudioChannelV2Activity")
class CustomAudioChannelV2Activity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_fragment)

        // A missing extra becomes an empty string, so the fragment always receives a non-null
        // serial.
        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL") ?: ""
        supportFragmentManager.beginTransaction()
                .add(R.id.content_layout, CustomAudioChannelV2Fragment().apply {
                    arguments = Bundle().apply { putString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceSerial) }
                })
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val list = supportFragmentManager.fragments
        if (!list.isEmpty()) {
            // The fragment's own onActivityResult is what finishes this activity after a
            // successful result.
            for (fragment in list) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
