package com.ys.ezplayer.data.datasource

import com.ys.ezplayer.param.model.internal.PlayVtduInfo

/** Data of the user's devices kept by the player: the stream server each one last used. */
interface DeviceCameraDataSource {
    fun saveVtduInfo(playVtduInfo: PlayVtduInfo)

    fun getVtduInfo(deviceSerial: String): PlayVtduInfo?
}
