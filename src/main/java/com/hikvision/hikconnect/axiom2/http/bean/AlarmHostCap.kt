package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's capabilities (GET /ISAPI/SecurityCP/capabilities?format=json). */
class AlarmHostCap {
    @SerializedName("SecurityCPCap")
    var securityCPCap: SecurityCPCap? = null

    class SecurityCPCap {
        var isSptOneKeyAlarmSoundCtrl: Boolean? = null
        /** The kinds of the panel's own access modules (localWired, localTransmitter, extendBus, ...). */
        var localAccessModuleType: OptionListResp? = null
    }
}
