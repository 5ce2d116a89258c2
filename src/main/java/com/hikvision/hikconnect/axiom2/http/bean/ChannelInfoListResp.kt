/*
 * Maps a ChannelInfoList XML reply with the Simple XML library: each ChannelInfo entry gives a
 * channel id and an optional Thermal block, and each feature element inside Thermal wraps one
 * InsertChanNo number. Parsing goes from the root list to ChannelInfo, then Thermal, then
 * InsertChanNo. Every class is non-strict, so unknown elements are skipped, and absent elements
 * leave their properties null. Callers therefore read through nullable steps, e.g.
 * channelList?.get(0)?.thermal?.fireDetection?.insertChanNo.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "ChannelInfoList", strict = false)
class ChannelInfoListResp {

    /**
     * With inline set, ChannelInfo elements sit directly under the root with no wrapping list
     * element, and required = false lets parsing succeed when none appear.
     */
    @field:ElementList(inline = true, entry = "ChannelInfo", required = false)
    var channelList: List<ChannelInfo>? = null

    @Root(strict = false)
    class ChannelInfo {

        /**
         * The field: target places the annotation on the backing field, which Simple XML reads and
         * writes.
         */
        @field:Element(name = "id", required = false)
        var id: Int? = null


        @field:Element(name = "Thermal", required = false)
        var thermal: Thermal? = null
    }

    /**
     * Every feature maps to the same InsertChanNo shape: a missing element leaves its property
     * null, and a present one carries that feature's channel number, so callers null-check each
     * feature separately.
     */
    @Root(strict = false)
    class Thermal {
        @field:Element(name = "TemperatureMetaData", required = false)
        var temperatureMetaData: InsertChanNo? = null

        /**
         * 通用
         */
        @field:Element(name = "Metadata", required = false)
        var metadata: InsertChanNo? = null

        @field:Element(name = "ShipsDetection", required = false)
        var shipsDetection: InsertChanNo? = null

        @field:Element(name = "WasteGasDetection", required = false)
        var wasteGasDetection: InsertChanNo? = null

        @field:Element(name = "ThermometryDetection", required = false)
        var thermometryDetection: InsertChanNo? = null

        @field:Element(name = "ThermometryDiffDetection", required = false)
        var thermometryDiffDetection: InsertChanNo? = null

        @field:Element(name = "IntelligentRuleDisplay", required = false)
        var intelligentRuleDisplay: InsertChanNo? = null

        @field:Element(name = "IntelligentBehaviorRule", required = false)
        var intelligentBehaviorRule: InsertChanNo? = null

        /**
         * 热成像
         */
        @field:Element(name = "TemperatureCorrect", required = false)
        var temperatureCorrect: InsertChanNo? = null

        @field:Element(name = "ClickToThermometry", required = false)
        var clickToThermometry: InsertChanNo? = null

        @field:Element(name = "BlackBody", required = false)
        var blackBody: InsertChanNo? = null

        @field:Element(name = "DPC", required = false)
        var DPC: InsertChanNo? = null

        @field:Element(name = "FireDetection", required = false)
        var fireDetection: InsertChanNo? = null

        @field:Element(name = "SmokeDetection", required = false)
        var smokeDetection: InsertChanNo? = null

        @field:Element(name = "BurningPrevention", required = false)
        var burningPrevention: InsertChanNo? = null

        @field:Element(name = "FaceSnapThermometry", required = false)
        var faceSnapThermometry: InsertChanNo? = null

        /**
         * 体温检测
         */
        @field:Element(name = "BodyTemperatureCompensation", required = false)
        var bodyTemperatureCompensation: InsertChanNo? = null

        @field:Element(name = "FaceThermometry", required = false)
        var faceThermometry: InsertChanNo? = null

        @field:Element(name = "LensCorrection", required = false)
        var lensCorrection: InsertChanNo? = null

        @field:Element(name = "ThermalVehicleDetection", required = false)
        var thermalVehicleDetection: InsertChanNo? = null
    }

    /**
     * For example, <FireDetection><InsertChanNo>2</InsertChanNo></FireDetection> yields
     * fireDetection.insertChanNo == 2, and without the child element the value stays null.
     */
    @Root(strict = false)
    class InsertChanNo {
        @field:Element(name = "InsertChanNo", required = false)
        var insertChanNo: Int? = null
    }
}
