/*
 * Serializable holder that keeps one input proxy channel's configuration, its status and its
 * channel number together.
 */
package com.hikvision.hikconnect.axiom2.model

import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList

import java.io.Serializable

/**
 * channelNum starts at 1 rather than null.
 */
class ChannelInfo : Serializable {
    //输入通道配置
    var channeConfig: InputProxyChannelList.InputProxyChannel? = null
    //输入通道状态
    var channelStatus: InputProxyChannelStatusList.InputProxyChannelStatus? = null
    /** 通道号  */
    var channelNum:Int? = 1

}
