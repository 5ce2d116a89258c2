/*
 * Gson-mapped bean for one zone's status as the panel reports it. It holds the zone's identity,
 * one optional object per detector kind, and flat status, delay, battery and tamper fields. Every
 * field but temperature is nullable and starts as null, so a key missing from the JSON leaves its
 * field null rather than zero or false. Temperature instead starts at -1000 when the key is
 * absent.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class ZoneStatusInfo {

    var id: Int? = null

    var zoneName: String? = null

    var zoneType: String? = null

    var detectorType: String? = null

    var model: String? = null

    var version: String? = null

    @SerializedName("HeatDetector")
    var heatDetector: HeatDetectorItem? = null

    @SerializedName("IndoorDualTechnologyDetector")
    var indoorDualTechnologyDetector: IndoorDualTechnologyDetectorItem? = null

    @SerializedName("WirelessGlassBreakDetector")
    var wirelessGlassDetector: WirelessGlassBreakItem? = null

    @SerializedName("WirelessSmokeDetector")
    var wirelessSmokeDetector: WirelessSmokeItem? = null

    @SerializedName("TemperatureHumidityDetector")
    var temperatureHumidityDetector: TemperatureHumidityDetectorItem? = null

    @SerializedName("Pircam")
    var pircam: PircamItem? = null

    @SerializedName("SlimMagneticContact")
    var slimMagneticContact: SlimMagneticContactItem? = null

    @SerializedName("MagneticContact")
    var magneticContact: MagneticContactItem? = null

    @SerializedName("MagnetShockDetector")
    var magnetShockDetector: MagnetShockItem? = null

    @SerializedName("GlassBreakDetector")
    var glassBreakDetector: GlassBreakDetectorItem? = null

    @SerializedName("WaterLeakDetector")
    var waterLeakDetector: WaterLeakItem? = null

    @SerializedName("CODetector")
    var cODetector: COItem? = null

    @SerializedName("PassiveInfraredDetector")
    var passiveInfraredDetector: PassiveInfraredDetectorItem? = null

    @SerializedName("CurtainInfraredDetector")
    var curtainInfraredDetector: CurtainInfraredDetectorItem? = null

    @SerializedName("PanicButton")
    var panicButton: PanicButtonItem? = null

    @SerializedName("OutdoorDetector")
    var outdoorDetector: OutdoorResp? = null


    var abnormalOrNot: Boolean? = null
    var abnormalReason: String? = null

    var status: String? = null

    var reason: String? = null

    var signal: Int? = null

    /**
     * A Boolean? has three states: null means the response did not carry the key, which is not the
     * same as false.
     */
    var isViaRepeater: Boolean? = null
    var enterDelay: Int? = null
    var exitDelay: Int? = null


    var deviceNo: Int? = null

    /** 防拆（true侦测到拆卸）  */
    var tamperEvident: Boolean? = null

    /** 绕行:true,绕行, false:没有绕行  */
    var bypassed: Boolean? = null

    /** 门磁打开状态:true：打开,false:关闭  */
    var magnetOpenStatus: Boolean? = null

    /**
     * 磁震检测（磁滞报警，true磁震触发，否则false）
     */
    var alarm: Boolean? = null

    /**
     * 门磁子设备电池状态
     */
    var charge: String? = null
    var chargeValue: Int?= null

    /**
     * 接入模块的类型
     */
    var accessModuleType: String? = null

    /**
     * 温度
     */
    var temperature: Int = -1000

    //门磁子设备当前状态信息
    @SerializedName("MagnetShockCurrentStatus")
    var magnetShockCurrentStatus: MagnetShockCurrentStatus? = null

    var repeaterName: String? = null
}
