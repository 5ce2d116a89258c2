package com.ys.ezplayer.data.datasource

import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.BaseRepository
import com.ys.ezdatasource.DataRequest
import com.ys.ezplayer.data.datasource.impl.DeviceCameraLocalDataSource
import com.ys.ezplayer.param.model.internal.PlayVtduInfo

/**
 * What the player keeps of the user's devices: the stream server (VTDU) each one last used.
 */
object DeviceCameraRepository : BaseRepository() {

    private val local: DeviceCameraDataSource by lazy { DeviceCameraLocalDataSource(this) }

    @JvmStatic
    fun getVtduInfo(deviceSerial: String): DataRequest<PlayVtduInfo, Exception> = object : BaseDataRequest<PlayVtduInfo, Exception>() {
        override fun rawLocal(preResult: PlayVtduInfo?): PlayVtduInfo? = local.getVtduInfo(deviceSerial)

        // The server is learnt from the streams, not asked of the cloud.
        override fun rawRemote(preResult: PlayVtduInfo?): PlayVtduInfo? = preResult
    }

    @JvmStatic
    fun saveVtduInfo(info: PlayVtduInfo) = local.saveVtduInfo(info)
}
