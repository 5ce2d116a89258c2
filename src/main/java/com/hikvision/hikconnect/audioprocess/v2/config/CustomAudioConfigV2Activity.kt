/*
 * Hosts CustomAudioConfigV2Fragment in a plain container. The device serial and audio parameter
 * are copied from the intent into the fragment's arguments under the same keys. Activity results
 * are relayed to every attached fragment.
 */
package com.hikvision.hikconnect.audioprocess.v2.config

import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelAudioV2Param
import com.hikvision.hikconnect.sdk.app.BaseActivity

class CustomAudioConfigV2Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_fragment)
        // A missing extra gives null, which is passed on unchanged; the fragment then shows its
        // error view.
        val param = intent.getSerializableExtra("EXTRA_AUDIO_PARAM") as ChannelAudioV2Param?
        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL") ?: ""
        supportFragmentManager.beginTransaction()
            .add(R.id.content_layout, CustomAudioConfigV2Fragment().apply {
                arguments = Bundle().apply {
                    putString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceSerial)
                    putSerializable("EXTRA_AUDIO_PARAM", param)
                }
            })
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each attached fragment receives the same request code, result code and data; an empty
        // fragment list skips forwarding.
        supportFragmentManager.fragments.takeIf { it.isNotEmpty() }?.let {
            it.forEach { fragment ->
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
