package com.hikvision.hikconnect.audioprocess.v3.config

import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Presenter
import unnamed.AudioConfigV3View

/** The V3 custom audio page's presenter: the V2 one, with its view under the V3 name. */
class CustomAudioConfigV3Presenter(val audioView: AudioConfigV3View) : CustomAudioConfigV2Presenter(audioView)
