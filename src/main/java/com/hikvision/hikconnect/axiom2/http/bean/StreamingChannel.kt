/*
 * Binds a StreamingChannel XML element to an object through Simple XML annotations on the backing
 * fields. Parsing fills channelName, enabled, id and the nested Video block, each as a single
 * plain value. Every element is optional, so an absent one stays null. With strict = false,
 * elements that nothing maps are skipped instead of failing the parse.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 *@title StreamingChannel
 *@description  视频能力
 */

@Root(name = "StreamingChannel",strict = false)
class StreamingChannel : java.io.Serializable {
    @field:Element(name = "channelName",required = false)
    var channelName: String? = null

    /**
     * The element text is read as a Boolean, and a missing element leaves null, not false.
     */
    @field:Element(name = "enabled",required = false)
    var enabled: Boolean? = null

    @field:Element(name = "id",required = false)
    var id: String? = null


    @Root(name = "Transport",strict = false)
    class Transport : java.io.Serializable {

        /**
         * With inline = true, each ControlProtocolList element sits directly under Transport, with
         * no wrapping list element around the entries.
         */
        @field:ElementList(entry = "ControlProtocolList",inline = true,required = false)
        var controlProtocolList: List<ControlProtocol>? = null
    }

    @Root(name = "ControlProtocol",strict = false)
    class ControlProtocol : java.io.Serializable {

        @field:Element(name = "streamingTransport",required = false)
        var streamingTransport: String? = null
    }

    /**
     * Video here holds the current settings as single values, while the capability beans wrap the
     * same names in holder objects.
     */
    @field:Element(name = "Video",required = false)
    var video: Video? = null

    @Root(name = "Video",strict = false)
    class Video : java.io.Serializable {
        /**
         * Each Int field takes the element text as a number, so
         * <constantBitRate>2048</constantBitRate> gives 2048; a missing element leaves null.
         */
        @field:Element(name = "constantBitRate",required = false)
        var constantBitRate: Int? = null

        @field:Element(name = "enabled",required = false)
        var enabled: Boolean? = null

        @field:Element(name = "maxFrameRate",required = false)
        var maxFrameRate: Int? = null

        @field:Element(name = "vbrLowerCap",required = false)
        var vbrLowerCap: Int? = null

        @field:Element(name = "vbrUpperCap",required = false)
        var vbrUpperCap: Int? = null

        @field:Element(name = "videoCodecType",required = false)
        var videoCodecType: String? = null

        @field:Element(name = "videoInputChannelID",required = false)
        var videoInputChannelID: String? = null

        @field:Element(name = "videoQualityControlType",required = false)
        var videoQualityControlType: String? = null

        @field:Element(name = "videoResolutionHeight",required = false)
        var videoResolutionHeight: Int? = null

        @field:Element(name = "videoResolutionWidth",required = false)
        var videoResolutionWidth: Int? = null
    }
}
