/*
 * Parses a StreamingChannel element in a looser capability form than StreamingChannelCap.
 * channelName, id and the OptDefValue enabled holder are typed, Transport maps to its nested
 * block, and Audio and Video are bound to plain String fields. The holder classes are redeclared
 * here as nested types, so they are distinct from, and not interchangeable with, the
 * StreamingChannelCap ones. Every element is optional, and strict = false lets unmapped content
 * through, leaving unmatched fields null.
 */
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

    @field:Element(name = "channelName",required = false)
    var channelName: String? = null

    @field:Element(name = "enabled",required = false)
    var enabled: OptDefValue? = null

    @field:Element(name = "id",required = false)
    var id: String? = null

    /**
     * Audio and Video map to String fields, so parsing them builds no structured object; the
     * nested Video class is not the type of either field.
     */
    @field:Element(name = "Audio",required = false)
    var audioStr: String? = null

    @field:Element(name = "Video",required = false)
    var videoStr: String? = null

    @Root(name = "Transport",strict = false)
    class Transport : java.io.Serializable {

        /**
         * Not inline: the ControlProtocolList entries must sit inside a wrapping list element
         * under Transport.
         */
        @field:ElementList(entry = "ControlProtocolList",required = false)
        var controlProtocolList: List<ControlProtocol>? = null
    }

    @Root(name = "ControlProtocol",strict = false)
    class ControlProtocol : java.io.Serializable {

        /**
         * The text becomes value and the opt attribute becomes opt, both kept as raw strings.
         */
        @field:Element(name = "streamingTransport",required = false)
        var streamingTransport: OptValue? = null
    }

    @field:Element(name = "Transport",required = false)
    var transport: Transport? = null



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
         * A plain Int, so only the element text is read.
         */
        @field:Element(name = "vbrLowerCap",required = false)
        var vbrLowerCap: Int? = null

        @field:Element(name = "vbrUpperCap",required = false)
        var vbrUpperCap: NumberMinMaxRange? = null

        @field:Element(name = "videoCodecType",required = false)
        var videoCodecType: OptValue? = null

        @field:Element(name = "videoInputChannelID",required = false)
        var videoInputChannelID: String? = null

        /**
         * This field has no Simple XML annotation, so the annotation-driven mapping never reads or
         * writes it, and it holds a value only if code assigns one.
         */
        var videoQualityControlTypeStr: String? = null

        @field:Element(name = "videoResolutionHeight",required = false)
        var videoResolutionHeight: OptIntValue? = null

        @field:Element(name = "videoResolutionWidth",required = false)
        var videoResolutionWidth: OptIntValue? = null
    }

    /**
     * Wraps one videoQualityControlType element in an outer element of the same name.
     */
    @Root(name = "videoQualityControlType",strict = false)
    class VideoQualityControlType {

        @field:Element(name = "videoQualityControlType",required = false)
        var videoQualityControlType: OptValue? =null
    }


    @Root(strict = false)
    class OptValue {
        @field:Attribute(name = "opt",required = false)
        var opt: String? = null

        @field:Text(required = false)
        var value: String? = null
    }

    @Root(strict = false)
    class OptDefValue {
        /**
         * def and opt are both read as attributes, so <enabled def="true"
         * opt="true,false">true</enabled> gives def "true", opt "true,false" and value "true".
         */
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
         * The text is converted to Int, so a body of 25 gives value 25.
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
     * Like NumberMinMaxRange, but the text stays a String, so a non-numeric body is kept as
     * written.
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
