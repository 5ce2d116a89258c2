package com.ys.ezplayer.param.model.internal

import com.ys.ezdatasource.db.PrimaryKey

/**
 * The NAT type found on a network (by the network's id).
 */
class PlayNatType {
    @field:PrimaryKey
    var networkId: String? = null
    var natType: Int = -1
}
