package com.ys.ezplayer.common

import com.hikvision.hikconnect.ysplayer.api.model.init.PlaySystemConfig
import com.ys.ezplayer.data.datasource.GlobalRepository

/**
 * Works out the NAT type of the current network (through the SDK, from the STUN servers of the
 * system config) and stores it for the network.
 */
class NatInfoHelper private constructor() {

    /**
     * Sets the NAT type of the current network and calls done. With no STUN server known the type
     * is unknown (-1); a stored type is kept unless force.
     */
    fun refreshNatInfo(config: PlaySystemConfig?, force: Boolean, done: () -> Unit) {
        val networkId = NetworkHelper.instance.current.id
        val stored = GlobalRepository.getNatType(networkId).local()
        val natType = when {
            stored != null && !force -> stored
            config == null || config.stun1Addr.isNullOrEmpty() -> -1
            // The SDK asks both STUN servers how this network maps its ports.
            else -> StreamClientManager.getInstance().ezStreamClientManager
                .detectNatType(config.stun1Addr, config.stun1Port, config.stun2Addr, config.stun2Port)
        }
        if (natType >= 0) GlobalRepository.saveNatType(networkId, natType)
        StreamClientManager.getInstance().setNatType(natType)
        done()
    }

    companion object {
        @JvmStatic
        val instance = NatInfoHelper()
    }
}
