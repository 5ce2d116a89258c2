package com.hikvision.hikconnect.gateway.box.http.request

import com.hikvision.hikconnect.network.bean.ProguardFree

/** New names of channels of a device behind a box. */
class AgencyChannelSetNameParam : ProguardFree {
    private var channelList: List<Channel> = emptyList()

    fun setChannelList(list: List<Channel>) {
        channelList = list
    }

    class Channel(var channelName: String, var channelNo: Int) : ProguardFree
}
