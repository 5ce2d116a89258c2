package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's status (GET /ISAPI/SecurityCP/status/host): its network and its areas. */
class AlarmHostStatusResp : BaseResponseStatusResp() {
    @SerializedName("AlarmHostStatus")
    var hostStatus: HostStatus? = null

    class HostStatus {
        /** How the panel reaches the cloud: "wired", "wifi" or "mobile". */
        var ezvizNetwork: String? = null

        @SerializedName("SubSysList")
        var subSysList: List<SubSysItem>? = null
    }

    class SubSysItem {
        @SerializedName("SubSys")
        var subSys: SubSysStatusResp? = null
    }
}
