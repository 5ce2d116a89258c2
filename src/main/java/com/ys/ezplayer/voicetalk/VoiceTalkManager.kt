package com.ys.ezplayer.voicetalk

import android.os.Handler
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.InitParamConverter
import com.ys.ezplayer.common.NetworkHelper
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.realplay.RealPlayerHelper

/**
 * A voice talk with a device (through one of its cameras). While it is open the device is in
 * GlobalHolder.talkStates, so live views of it keep their sound off. RealPlayerHelper runs its
 * start and stop tasks.
 */
class VoiceTalkManager(val deviceInfo: DeviceParam, val cameraInfo: CameraParam) {

    @Volatile
    var voiceTalkStage = RealPlayerHelper.PlayStage.STOP_STAGE
    @Volatile
    var stopStatus = false
        private set
    /** Whether the talk is wanted open (false once a stop was asked). */
    @Volatile
    var voiceTalkStatus = false
    var handler: Handler? = null
    private var player: EZMediaPlayer? = null

    fun setAbort() {
        stopStatus = true
    }

    @Synchronized
    @Throws(PlayerException::class)
    fun startVoiceTalk() {
        if (!NetworkHelper.instance.isAvailable) throw PlayerException(400012)
        val initParam = InitParamConverter.convertStreamInitParam(deviceInfo, cameraInfo, 6)
        val talk = EZMediaPlayer(StreamClientManager.getInstance().ezStreamClientManager, initParam)
        if (!deviceInfo.password.isNullOrEmpty()) talk.setSecretKey(deviceInfo.password)
        GlobalHolder.talkStates.add(deviceInfo.deviceSerial)
        val ret = talk.startVoiceTalk()
        if (ret != 0) {
            GlobalHolder.talkStates.remove(deviceInfo.deviceSerial)
            talk.release()
            throw PlayerException(ret)
        }
        player = talk
        voiceTalkStatus = true
    }

    @Synchronized
    fun stopVoiceTalk() {
        player?.let {
            it.stopVoiceTalk()
            it.release()
        }
        player = null
        GlobalHolder.talkStates.remove(deviceInfo.deviceSerial)
    }
}
