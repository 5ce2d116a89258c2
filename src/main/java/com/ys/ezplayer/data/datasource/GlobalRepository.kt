/*
 * Gives the player two stored values as data requests backed by a lazily built local store. The
 * NAT type request reads only the stored value: its remote step hands back the result passed in,
 * so no cloud call happens. The P2P configuration request builds a fresh record from the cloud
 * parameters for the current area, stores it and returns it. Saving a NAT type writes straight to
 * local storage.
 */
package com.ys.ezplayer.data.datasource

import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.BaseRepository
import com.ys.ezdatasource.DataRequest
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.data.datasource.impl.GlobalLocalDataSource
import com.ys.ezplayer.param.model.PlayP2pConfigInfo

/**
 * NAT types (measured here, stored per network) and the area's P2P configuration (from the cloud,
 * stored).
 */
object GlobalRepository : BaseRepository() {

    private val local: GlobalDataSource by lazy { GlobalLocalDataSource(this) }

    @JvmStatic
    fun getNatType(netId: String): DataRequest<Int, Exception> = object : BaseDataRequest<Int, Exception>() {
        override fun rawLocal(preResult: Int?): Int? = local.getNatType(netId)

        // Nothing in the cloud: the type is measured on the phone (NatInfoHelper).
        override fun rawRemote(preResult: Int?): Int? = preResult
    }

    @JvmStatic
    fun saveNatType(netId: String, natType: Int) = local.saveNatType(netId, natType)

    @JvmStatic
    val p2pConfigInfo: DataRequest<PlayP2pConfigInfo, Exception>
        get() = object : BaseDataRequest<PlayP2pConfigInfo, Exception>() {
            override fun rawLocal(preResult: PlayP2pConfigInfo?): PlayP2pConfigInfo? = local.getP2pConfigInfo()

            override fun rawRemote(preResult: PlayP2pConfigInfo?): PlayP2pConfigInfo? {
                // The record is keyed by the area taken from the global parameters at the time of
                // the call.
                val info = PlayP2pConfigInfo(GlobalHolder.globalParam.area, GlobalHolder.remoteParam.getP2pConfigInfo())
                // Stored before returning, so a later local read can find it.
                local.saveP2pConfigInfo(info)
                return info
            }
        }
}
