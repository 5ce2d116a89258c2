/*
 * Gson-mapped capability reply for registration mode, nested under RegisterModeCap. It lists the
 * receiver addresses that detectors, wireless repeaters, sirens and outputs may use, plus the
 * allowed modes and extension device types.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp

class RegisterModeCapResp: BaseResponseStatusResp() {
    @SerializedName("RegisterModeCap")
    var registerModeCap: RegisterModeCap? = null
    class RegisterModeCap {
        /**
         * No SerializedName overrides this name, so the detetor spelling is the JSON key Gson
         * matches.
         */
        var detetorRecvAddress: OptionNumberListResp? = null
        var wirelessRepeaterRecvAddress: OptionNumberListResp? = null
        var wirelessSirenRecvAddress: OptionNumberListResp? = null
        var wirelessOutputRecvAddress: OptionNumberListResp? = null
        var mode: OptionListResp? = null
        var exDevType: OptionListResp? = null
    }
}
