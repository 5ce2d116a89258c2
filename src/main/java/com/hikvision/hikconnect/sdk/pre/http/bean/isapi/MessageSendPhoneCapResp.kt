/*
 * Holds the Gson-mapped capability reply for pushing a phone contact. The reply sits under the
 * PhoneCap key, next to the status fields inherited from BaseResponseStatusResp.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp

/**
 * 描述：推送人员信息能力的响应对象
 */
class MessageSendPhoneCapResp: BaseResponseStatusResp() {
    @SerializedName("PhoneCap")
    var phoneCap: PhoneCap? = null
    /**
     * Every field is nullable, so an option the device leaves out stays null rather than false.
     */
    open class PhoneCap {
        var id: RangeResp? = null
        var lifeSecurityEnabled: Boolean? = null
        var systemStatusEnabled: Boolean? = null
        var operateEventEnabled: Boolean? = null
        var messageEnabled: Boolean? = null
        var callEnabled: Boolean? = null
        var alarmTamperEnabled: Boolean? = null
        var numLength: Int? = null
    }
}
