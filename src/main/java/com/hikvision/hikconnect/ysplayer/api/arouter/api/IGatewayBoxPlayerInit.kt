package com.hikvision.hikconnect.ysplayer.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder

/**
 * The gateway box's part of the player set-up: converters of its agency devices and cameras.
 */
interface IGatewayBoxPlayerInit : IProvider {
    fun initPlayer(builder: PlayerBuilder)
}
