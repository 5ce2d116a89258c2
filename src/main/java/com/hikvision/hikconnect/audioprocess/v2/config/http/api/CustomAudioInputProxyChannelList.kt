/*
 * Maps an XML InputProxyChannelList document with Simple XML. Each InputProxyChannel element sits
 * directly under the root, and unknown elements are skipped because strict is false. Every field
 * is optional: a missing id stays 0 and missing strings stay null.
 */
package com.hikvision.hikconnect.audioprocess.v2.config.http.api

import com.hikvision.hikconnect.network.bean.ProguardFree

import java.io.Serializable

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Order
import org.simpleframework.xml.Root

/**
 * desc   : 服务器接收数据结构体
 */
@Root(name = "InputProxyChannelList", strict = false)
class CustomAudioInputProxyChannelList : ProguardFree {

    /**
     * Because the list is inline, there is no wrapping element around the entries. If there are no
     * entries, channelList stays null rather than becoming an empty list.
     */
    @field:ElementList(entry = "InputProxyChannel", inline = true, required = false)
    var channelList: List<InputProxyChannel>? = null

    @Root(name = "InputProxyChannel", strict = false)
    @Order(elements = ["id", "name"])
    class InputProxyChannel : Serializable, ProguardFree {
        @field:Element(name = "devIndex", required = false)
        var devIndex: String? = null

        @field:Element(name = "id", required = false)
        var id: Int = 0

        @field:Element(name = "name", required = false)
        var name: String? = null
    }
}
