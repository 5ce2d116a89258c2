package com.hikvision.hikconnect.audioprocess.v3.config

/** The result dialog's OK on the V3 page: closes the page. */
class AudioConfigResultListener(private val fragment: CustomAudioConfigV3Fragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
