package com.ys.ezplayer.player

import android.os.Handler
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam

/**
 * A stream of one camera: it is started and stopped, and reports to its handler.
 */
interface IStreamer {
    fun setHandler(handler: Handler?)

    fun getHandler(): Handler?

    fun setDeviceCamera(deviceInfo: DeviceParam, cameraInfo: CameraParam)

    fun isPlayByNetSDK(): Boolean

    /** Marks the stream as stopping; later starts and restarts do nothing. */
    fun setAbort()

    fun getPlayType(): Int

    @Throws(PlayerException::class)
    fun start()

    fun stop()
}
