package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** Where a new remote control can be enrolled: keypad and wireless receiver addresses. */
class RemoteCtrlModCapResp : BaseResponseStatusResp() {
    @SerializedName("RemoteCtrlMode")
    var remoteCtrlMode: RemoteCtrlMode? = null

    class RemoteCtrlMode {
        var wirelessRecvAddress: OptionNumberListResp? = null
        var keypadAddress: OptionNumberListResp? = null
    }
}
