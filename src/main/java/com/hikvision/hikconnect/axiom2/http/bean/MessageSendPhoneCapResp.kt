/*
 * Maps the basic phone capability response. PhoneCap is open so that
 * MessageSendPhoneAdvancedCap.PhoneAdvancedCap can inherit these fields and add its message and
 * call blocks.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * 报警主机手机关联能力集
 */
class MessageSendPhoneCapResp : BaseResponseStatusResp() {

    @SerializedName("PhoneCap")
    var phoneCap: PhoneCap? = null


    open class  PhoneCap {
        var numLength :Int?=null
        /**
         * Range of ids the device accepts.
         */
        var id: RangeResp? = null
        var operateEventEnabled :Boolean? = null
        var callEnabled : Boolean? = null
        var messageEnabled: Boolean? = null
        var lifeSecurityEnabled: Boolean? = null
        var systemStatusEnabled :Boolean? = null
        var alarmTamperEnabled :Boolean? = null

    }
}
