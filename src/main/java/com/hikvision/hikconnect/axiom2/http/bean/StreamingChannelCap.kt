/*
 * Describes a StreamingChannel element in its capability form, where most settings arrive as small
 * holders that keep an element's text together with its attributes. Simple XML fills the outer
 * fields and the Transport and Video blocks. Each of the holder classes OptValue, OptDefValue,
 * OptIntValue and NumberMinMaxRange splits one element into attribute fields plus a value read
 * from its text. All elements are optional and strict = false skips anything unmapped, so a sparse
 * response yields nulls rather than an error. The class also implements IsapiData.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 *@title StreamingChannelCap
 *@description  视频能力
 */

@Root(name = "StreamingChannel",strict = false)
class StreamingChannelCap :  java.io.Serializable ,IsapiData{

    @field:Element(name = "channelName",required = false)
    var channelName: String? = null

    /**
     * OptDefValue keeps both attributes and the text, so <enabled def="true"
     * opt="true,false">true</enabled> gives def "true", opt "true,false" and value "true".
     */
    @field:Element(name = "enabled",required = false)
    var enabled: OptDefValue? = null

    @field:Element(name = "id",required = false)
    var id: String? = null

    @Root(name = "Transport",strict = false)
    class Transport : java.io.Serializable {

        /**
         * Without inline, the ControlProtocolList entries are expected inside a wrapping list
         * element, not directly under Transport as in StreamingChannel.
         */
        @field:ElementList(entry = "ControlProtocolList",required = false)
        var controlProtocolList: List<ControlProtocol>? = null
    }

    @Root(name = "ControlProtocol",strict = false)
    class ControlProtocol : java.io.Serializable {

        @field:Element(name = "streamingTransport",required = false)
        var streamingTransport: OptValue? = null
    }

    @field:Element(name = "Transport",required = false)
    var transport: Transport? = null

    @field:Element(name = "Video",required = false)
    var video: Video? = null

    @Root(name = "Video",strict = false)
    class Video : java.io.Serializable {
        /**
         * <constantBitRate min="32" max="16384">2048</constantBitRate> yields min 32, max 16384
         * and value 2048.
         */
        @field:Element(name = "constantBitRate",required = false)
        var constantBitRate: NumberMinMaxRange? = null

        @field:Element(name = "enabled",required = false)
        var enabled: OptValue? = null

        @field:Element(name = "maxFrameRate",required = false)
        var maxFrameRate: OptIntValue? = null

        /**
         * vbrLowerCap is a plain Int, so only its text is read; attributes on it are dropped under
         * strict = false.
         */
        @field:Element(name = "vbrLowerCap",required = false)
        var vbrLowerCap: Int? = null

        @field:Element(name = "vbrUpperCap",required = false)
        var vbrUpperCap: NumberMinMaxRange? = null

        @field:Element(name = "videoCodecType",required = false)
        var videoCodecType: OptValue? = null

        @field:Element(name = "videoInputChannelID",required = false)
        var videoInputChannelID: String? = null

        @field:Element(name = "videoQualityControlType",required = false)
        var videoQualityControlType: OptValue? = null

        @field:Element(name = "videoResolutionHeight",required = false)
        var videoResolutionHeight: OptIntValue? = null

        @field:Element(name = "videoResolutionWidth",required = false)
        var videoResolutionWidth: OptIntValue? = null
    }

    /**
     * Wraps a single videoQualityControlType element inside an outer element of the same name.
     */
    @Root(name = "videoQualityControlType",strict = false)
    class VideoQualityControlType {

        @field:Element(name = "videoQualityControlType",required = false)
        var videoQualityControlType: OptValue? =null
    }


    @Root(strict = false)
    class OptValue {
        /**
         * opt is kept as the raw attribute string and is never split into separate entries here.
         */
        @field:Attribute(name = "opt",required = false)
        var opt: String? = null

        @field:Text(required = false)
        var value: String? = null
    }

    @Root(strict = false)
    class OptDefValue {
        @field:Attribute(name = "def",required = false)
        var def: String? = null

        @field:Attribute(name = "opt",required = false)
        var opt: String? = null

        @field:Text(required = false)
        var value: String? = null
    }

    @Root(strict = false)
    class OptIntValue {
        @field:Attribute(name = "opt",required = false)
        var opt: String? = null

        /**
         * The text is converted to Int, so a body of 25 gives value 25, and a missing body leaves
         * null.
         */
        @field:Text(required = false)
        var value: Int? = null
    }

    @Root(strict = false)
    class NumberMinMaxRange {
        @field:Attribute(name = "max",required = false)
        var max: Int? = null

        @field:Attribute(name = "min",required = false)
        var min: Int? = null

        @field:Text(required = false)
        var value: Int? = null
    }

    /**
     * Same attributes as NumberMinMaxRange, but the text stays a String, so a non-numeric body is
     * kept as written.
     */
    @Root(strict = false)
    class MinMaxRange {
        @field:Attribute(name = "max",required = false)
        var max: Int? = null

        @field:Attribute(name = "min",required = false)
        var min: Int? = null

        @field:Text(required = false)
        var value: String? = null
    }
}
