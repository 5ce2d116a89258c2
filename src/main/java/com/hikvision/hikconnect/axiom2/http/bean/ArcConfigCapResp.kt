/*
 * Describes, as data parsed by Gson, which values the ARC settings may take: the response holds
 * one ARCCap, whose fields are option lists, boolean option lists or ranges, one per setting.
 * Nested types group per-protocol entries, per-transmission-mode options, FSK serial settings and
 * per-company upload modes. Every field is nullable, so a key missing from the JSON leaves null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class ArcConfigCapResp : BaseResponseStatusResp() {
    @SerializedName("ARCCap")
    var aRCCap: ARCCap? = null

    /**
     * Fields without SerializedName, such as PircamUploadModeList or FSKNode, bind to the JSON key
     * equal to their name under Gson's default naming, so renaming one stops it from being filled.
     */
    class ARCCap {
        var addrType: OptionResp? = null
        var authEnabled: OptionBooleanListResp? = null
        var bits: OptionNumberListResp? = null
        var company: OptionListResp? = null
        var alarmRecheckEnabled: AlarmRecheck? = null
        var PircamUploadModeList: List<PircamUploadItem>? = null
        var TransModeList: TransModeList? = null
        var transMode: OptionListResp? = null
        var FSKNode: FSKNode? = null
        var algorithm: OptionListResp? = null
        var heartBeatInterval: RangeResp? = null
        var hostName: RangeResp? = null
        var id: RangeResp? = null
        var ipAddress: RangeResp? = null
        var ipVersion: OptionResp? = null
        var key: RangeResp? = null
        var method: OptionResp? = null
        var password: RangeResp? = null
        var periodicTestEnabled: OptionBooleanListResp? = null
        var periodicTestTimeCfg: RangeResp? = null
        var port: RangeResp? = null
        var retryTime: RangeResp? = null
        /**
         * A plain Boolean, not an option list, so it carries a single value rather than a set of
         * choices.
         */
        var spareEnabled: Boolean? = null
        var timeStampGMTEnabled: OptionBooleanListResp? = null
        var timeout: RangeResp? = null
        var userName: RangeResp? = null
        var ProtoList: List<ProtoItem>? = null
    }

    class ProtoItem {
        var centerAccount: RangeResp? = null
        var protocol: OptionResp? = null
    }

    /**
     * Keys with hyphens or a leading asterisk need SerializedName; "ADM-CID" and "*ADM-CID" are
     * separate keys that fill separate fields.
     */
    class TransModeList {
        @SerializedName("ADM-CID")
        var ADM_CID: TransMode? = null

        @SerializedName("*ADM-CID")
        var _ADM_CID: TransMode? = null

        @SerializedName("SIA-DCS")
        var SIA_DCS: TransMode? = null

        @SerializedName("*SIA-DCS")
        var _SIA_DCS: TransMode? = null

        @SerializedName("PSTN-CID")
        var PSTN_CID: TransMode? = null

        @SerializedName("EHome")
        var EHome: TransMode? = null

        @SerializedName("FSK")
        var FSK: TransMode? = null

        var HTTP: TransMode? = null

        @SerializedName("CSV-IP")
        var CSV_IP: TransMode? = null

        var NAL2300: TransMode? = null
    }

    class TransMode {
        var transMode: OptionListResp? = null
    }

    class FSKNode {
        var baudRate: OptionNumberListResp? = null
        var dataBit: OptionNumberListResp? = null
        var flowControl: OptionListResp? = null
        var parity: OptionListResp? = null
        var stopBit: OptionListResp? = null
    }

    class PircamUploadItem {
        var company: String? = null
        var pircamUploadMode: OptionListResp? = null
    }

    /**
     * Inherits the boolean option list and adds a protocol option list read from the same JSON
     * object.
     */
    class AlarmRecheck : OptionBooleanListResp() {
        var protocol: OptionListResp? = null
    }
}
