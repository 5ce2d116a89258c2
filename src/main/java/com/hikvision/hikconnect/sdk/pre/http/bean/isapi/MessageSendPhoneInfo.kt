/*
 * Gson-mapped body for one pushed phone contact, wrapped under the Phone key. Its flags match the
 * ones in MessageSendPhoneCapResp.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName

/**
 * 描述：对应报警主机推送人员,对应分控端接口类<br/>
 * AlarmHost
 */
class MessageSendPhoneInfo {
    @SerializedName("Phone")
    var phone:Phone? = null

    open class  Phone {
        var id:Int? = null
        var lifeSecurityEnabled:Boolean? = null
        var systemStatusEnabled:Boolean? = null
        var operateEventEnabled:Boolean? = null
        var messageEnabled:Boolean? = null
        var callEnabled:Boolean? = null
        var alarmTamperEnabled:Boolean? = null
        /**
         * The capability side gives only a numLength, while the numbers themselves travel here as
         * one String.
         */
        var numbers:String? = null
    }
}
