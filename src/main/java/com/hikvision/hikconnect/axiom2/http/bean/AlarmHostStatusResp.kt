package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's status (GET /ISAPI/SecurityCP/status/host): its network and its areas. */
class AlarmHostStatusResp : BaseResponseStatusResp() {
    @SerializedName("AlarmHostStatus")
    var hostStatus: HostStatus? = null

    val alarmHostStatus: HostStatus? get() = hostStatus

    class HostStatus {
        /** How the panel reaches the cloud: "wired", "wifi" or "mobile". */
        var ezvizNetwork: String? = null

        @SerializedName("SubSysList")
        var subSysList: List<SubSysItem>? = null

        /** The external devices' status (answered to a status search, filtered by its condition). */
        @SerializedName("ExDevStatus")
        var exDevStatus: ExDevStatus? = null

        /** The zones' status (answered to a status search of zones). */
        @SerializedName("ZoneList")
        var zoneList: List<ZoneItem>? = null
    }

    class ZoneItem {
        @SerializedName("Zone") var Zone: ZoneStatusResp? = null
    }

    class ExDevStatus {
        @SerializedName("TransmitterList") var transmitterList: List<ExtDevItem>? = null
        @SerializedName("OutputList") var outputList: List<ExtDevItem>? = null
        @SerializedName("OutputModList") var outputModList: List<ExtDevItem>? = null
        @SerializedName("SirenList") var sirenList: List<ExtDevItem>? = null
        @SerializedName("RepeaterList") var repeaterList: List<ExtDevItem>? = null
        @SerializedName("CardReaderList") var cardReaderList: List<ExtDevItem>? = null
        @SerializedName("KeypadList") var keypadList: List<ExtDevItem>? = null
        @SerializedName("RemoteList") var remoteList: List<ExtDevItem>? = null
        @SerializedName("ExtensionModuleList") var extensionModuleList: List<ExtDevItem>? = null
        /** The IPC zones (a camera's channel used as a zone), searched by channel. */
        @SerializedName("IPCZoneList") var ipcZoneList: List<IPCZoneItem>? = null
    }

    /** One entry of an external device list: the device under its kind's name. */
    class IPCZoneItem {
        @SerializedName("IPCZone") var ipcZone: ZoneStatusInfo? = null
    }

    class ExtDevItem {
        @SerializedName("Transmitter") var transmitter: ExtDevStatusInfo? = null
        @SerializedName("Output") var output: ExtDevStatusInfo? = null
        @SerializedName("OutputMod") var outputMod: ExtDevStatusInfo? = null
        @SerializedName("Siren") var siren: ExtDevStatusInfo? = null
        @SerializedName("Repeater") var repeater: ExtDevStatusInfo? = null
        @SerializedName("CardReader") var cardReader: ExtDevStatusInfo? = null
        @SerializedName("Keypad") var keypad: ExtDevStatusInfo? = null
        @SerializedName("Remote") var remote: ExtDevStatusInfo? = null
        @SerializedName("ExtensionModule") var extensionModule: ExtDevStatusInfo? = null

        /** The device whatever its kind. */
        fun device(): ExtDevStatusInfo? =
            transmitter ?: output ?: outputMod ?: siren ?: repeater ?: cardReader ?: keypad ?: remote ?: extensionModule
    }

    /** One external device's status. */
    class ExtDevStatusInfo {
        var id: Int? = null
        var name: String? = null
        var seq: String? = null
        var model: String? = null
        var status: String? = null
        var onlineStatus: Boolean? = null
        var signal: Int? = null
        var temperature: Int? = null
        var charge: String? = null
        var chargeValue: Int? = null
        var tamperEvident: Boolean? = null
        var sirenColor: String? = null
        var abnormalOrNot: Boolean? = null
        var abnormalReason: String? = null
        @SerializedName("ZoneList")
        var zoneList: List<Zone>? = null

        class Zone {
            var id: Int? = null
            var detectorType: String? = null
        }
    }

    class SubSysItem {
        @SerializedName("SubSys")
        var subSys: SubSysStatusResp? = null
    }
}
