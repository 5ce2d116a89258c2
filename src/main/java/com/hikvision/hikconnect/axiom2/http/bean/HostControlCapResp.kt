/*
 * Host control capability response, read by Gson from the HostControlCap object. It nests
 * capabilities for module operate codes, zones and subsystems, plus flags for siren and output
 * control. Every field is nullable, so a key missing from the reply stays null rather than false.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class HostControlCapResp : BaseResponseStatusResp() {

    @SerializedName("HostControlCap")
    var hostControlCap: HostControlCap? = null

    class HostControlCap {

        /**
         * These properties have no annotation, so their capitalized names serve as the JSON keys
         * Operate, ZoneCap and SubSysCap.
         */
        var Operate: Operate? = null
        var ZoneCap: ZoneCap? = null
        var SubSysCap: SubSysCap? = null

        // 是否支持声光报警器
        var isSptSirenCtrl: Boolean? = null
        // 是否支持开关量输出
        var isSptOutputsCtrl: Boolean? = null
        // 是否支持开关量输出批量控制
        var isSptOutputsCtrlBatch: Boolean? = null
        // 支持的声光报警器控制的类型
        var sirenCtrlType: List<String>? = null
        // 是否支持子系统故障确认
        var isSptSubSysFaultConfirm: Boolean? = null
    }

    class ModuleOperateCode {
        @SerializedName("@min")
        var min: Int? = null
        @SerializedName("@max")
        var max: Int? = null
        var character: List<String>? = null
    }

    class Operate {
        var moduleOperateCode: ModuleOperateCode? = null
    }

    class ZoneCap {
        // 是否支持旁路
        var isSptBypass: Boolean? = null
        // 防区队列旁路支持批量操作
        var isSptBypassBatch: Boolean? = null
        // 是否支持撤销旁路
        var isSptBypassRecover: Boolean? = null
        // 防区队列旁路撤销支持批量操作
        var isSptBypassRecoverBatch: Boolean? = null
    }

    class SubSysCap {
        // 是否支持布防
        var isSptArm: Boolean? = null
        // 子系统队列支持批量布防
        var isSptBatchArm: Boolean? = null
        /**
         * An option list of allowed arm types, unlike the Boolean flags around it.
         */
        var armType: OptionResp? = null
        // 是否支持清除报警
        var isSptClearAlarm: Boolean? = null
        // 子系统队列清除报警支持批量操作
        var isSptBatchClearAlarm: Boolean? = null
        // 是否支持撤防
        var isSptDisarm: Boolean? = null
        // 子系统队列撤防支持批量操作
        var isSptBatchDisarm: Boolean? = null
    }
}
