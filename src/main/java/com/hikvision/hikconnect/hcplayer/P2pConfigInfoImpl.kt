package com.hikvision.hikconnect.hcplayer

import com.hikvision.hikconnect.sdk.pre.http.api.ConfigApi
import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayP2pConfigInfo

/** The cloud's P2P configuration as the player reads it. */
class P2pConfigInfoImpl(resp: ConfigApi.P2pConfigResp) : IPlayP2pConfigInfo {
    override val saltIndex: Int = resp.saltIndex
    override val saltVersion: Int = resp.saltVersion
    override val salt: String? = resp.salt
}
