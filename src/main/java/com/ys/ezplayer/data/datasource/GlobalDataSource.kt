package com.ys.ezplayer.data.datasource

import com.ys.ezplayer.param.model.PlayP2pConfigInfo

/** Data of the player shared by all users: NAT types of networks, the area's P2P configuration. */
interface GlobalDataSource {
    fun getNatType(netId: String): Int?

    fun saveNatType(netId: String, natType: Int)

    fun getP2pConfigInfo(): PlayP2pConfigInfo?

    fun saveP2pConfigInfo(playP2pConfigInfo: PlayP2pConfigInfo)
}
