/*
 * Holds an area's P2P salt index, salt version and salt, keyed by area; the second constructor
 * copies the salt fields of any IPlayP2pConfigInfo under the given area.
 */
package com.ys.ezplayer.param.model

import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayP2pConfigInfo
import com.ys.ezdatasource.db.PrimaryKey

/**
 * The P2P configuration of an area, as stored.
 */
class PlayP2pConfigInfo() : IPlayP2pConfigInfo {
    @field:PrimaryKey
    var area: Int = 0
    override var saltIndex: Int = 0
    override var saltVersion: Int = 0
    override var salt: String? = null

    constructor(area: Int, info: IPlayP2pConfigInfo) : this() {
        this.area = area
        saltIndex = info.saltIndex
        saltVersion = info.saltVersion
        salt = info.salt
    }
}
