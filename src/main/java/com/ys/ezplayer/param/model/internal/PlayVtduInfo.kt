package com.ys.ezplayer.param.model.internal

import com.ys.ezdatasource.db.PrimaryKey

/**
 * The stream server (VTDU) a device's stream last came through.
 */
class PlayVtduInfo {
    @field:PrimaryKey
    var deviceSerial: String? = null
    var ip: String? = null
    var port: Int = 0

    override fun toString(): String = "PlayVtduInfo($deviceSerial, $ip:$port)"
}
