/*
 * Hosts CustomAudioConfigV3Fragment in the common fragment container. onCreate reads the audio
 * param and device serial from the launching intent and passes them on as fragment arguments under
 * the same keys. onActivityResult forwards each result to every fragment currently in the manager.
 */
package com.hikvision.hikconnect.audioprocess.v3.config

import android.content.Intent
import android.os.Bundle

import com.hikvision.hikconnect.audioprocess.v3.config.channel.model.ChannelAudioV3Param
import com.hikvision.hikconnect.sdk.app.BaseActivity

import unnamed.Ids
import unnamed.Layouts

class CustomAudioConfigV3Activity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment list can be null or empty, and the check skips the loop in that case.
        val fragments = supportFragmentManager.fragments
        if (!fragments.isNullOrEmpty()) {
            for (f in fragments) {
                f.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_common_fragment)
        val audioParam: ChannelAudioV3Param? =
                intent.getSerializableExtra("EXTRA_AUDIO_PARAM") as ChannelAudioV3Param?
        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
                ?: ""
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = CustomAudioConfigV3Fragment()
        val firstBundle = Bundle()
        firstBundle.putString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceSerial)
        firstBundle.putSerializable("EXTRA_AUDIO_PARAM", audioParam)
        fragment.arguments = firstBundle
        transaction.add(Ids.content_layout, fragment)
        transaction.commit()
    }
}
