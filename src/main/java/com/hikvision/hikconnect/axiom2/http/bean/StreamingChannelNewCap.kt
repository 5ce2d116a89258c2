package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 *@title StreamingChannelNewCap
 *@description  视频能力
 */

@Root(name = "StreamingChannel",strict = false)
class StreamingChannelNewCap :  java.io.Serializable {

    @Element(name = "channelName",required = false)
    var channelName: String? = null

    @Element(name = "enabled",required = false)
    var enabled: OptDefValue? = null

    @Element(name = "id",required = false)
    var id: String? = null

    /**
     * Audio is mapped to a plain String rather than a structured type.
     */
    @Element(name = "Audio",required = false)
    var audioStr: String? = null

    /**
     * Video is mapped to a String, so the nested Video class below is not filled through this
     * field.
     */
    @Element(name = "Video",required = false)
    var videoStr: String? = null

    @Root(name = "Transport",strict = false)
    class Transport : java.io.Serializable {

        /**
         * Not inline: the entries are expected inside a wrapper element under Transport.
         */
        @ElementList(entry = "ControlProtocolList",required = false)
        var controlProtocolList: List<ControlProtocol>? = null
    }

    @Root(name = "ControlProtocol",strict = false)
    class ControlProtocol : java.io.Serializable {

        @Element(name = "streamingTransport",required = false)
        var streamingTransport: OptValue? = null
    }

    @Element(name = "Transport",required = false)
    var transport: Transport? = null



    @Root(name = "Video",strict = false)
    class Video : java.io.Serializable {
        @Element(name = "constantBitRate",required = false)
        var constantBitRate: NumberMinMaxRange? = null

        @Element(name = "enabled",required = false)
        var enabled: OptValue? = null

        @Element(name = "maxFrameRate",required = false)
        var maxFrameRate: OptIntValue? = null

        /**
         * Plain integer, unlike vbrUpperCap; strict=false ignores any attributes on the element.
         */
        @Element(name = "vbrLowerCap",required = false)
        var vbrLowerCap: Int? = null

        @Element(name = "vbrUpperCap",required = false)
        var vbrUpperCap: NumberMinMaxRange? = null

        @Element(name = "videoCodecType",required = false)
        var videoCodecType: OptValue? = null

        @Element(name = "videoInputChannelID",required = false)
        var videoInputChannelID: String? = null

        /**
         * No annotation, so Simple XML neither reads nor writes this field; it holds only what
         * code assigns.
         */
        var videoQualityControlTypeStr: String? = null

        @Element(name = "videoResolutionHeight",required = false)
        var videoResolutionHeight: OptIntValue? = null

        @Element(name = "videoResolutionWidth",required = false)
        var videoResolutionWidth: OptIntValue? = null
    }

    /**
     * Wrapper whose only mapped child has the same name as the root element.
     */
    @Root(name = "videoQualityControlType",strict = false)
    class VideoQualityControlType {

        @Element(name = "videoQualityControlType",required = false)
        var videoQualityControlType: OptValue? =null
    }


    /**
     * The opt attribute and the element text are held separately; either stays null when missing.
     */
    @Root(strict = false)
    class OptValue {
        @Attribute(name = "opt",required = false)
        var opt: String? = null

        @Text(required = false)
        var value: String? = null
    }

    @Root(strict = false)
    class OptDefValue {
        @Attribute(name = "def",required = false)
        var def: String? = null

        @Attribute(name = "opt",required = false)
        var opt: String? = null

        @Text(required = false)
        var value: String? = null
    }

    @Root(strict = false)
    class OptIntValue {
        @Attribute(name = "opt",required = false)
        var opt: String? = null

        /**
         * Parsed as an integer; non-numeric text fails deserialization.
         */
        @Text(required = false)
        var value: Int? = null
    }

    @Root(strict = false)
    class NumberMinMaxRange {
        @Attribute(name = "max",required = false)
        var max: Int? = null

        @Attribute(name = "min",required = false)
        var min: Int? = null

        @Text(required = false)
        var value: Int? = null
    }

    @Root(strict = false)
    class MinMaxRange {
        @Attribute(name = "max",required = false)
        var max: Int? = null

        @Attribute(name = "min",required = false)
        var min: Int? = null

        /**
         * Keeps the text as a String, unlike NumberMinMaxRange, so non-numeric values parse.
         */
        @Text(required = false)
        var value: String? = null
    }
}
