package com.hikvision.hikconnect.axiom2.http.bean

class OutdoorResp : BaseDetectorItem() {
    fun copy(): OutdoorResp {
        return OutdoorResp().also { super.copy(it) }
    }
}
