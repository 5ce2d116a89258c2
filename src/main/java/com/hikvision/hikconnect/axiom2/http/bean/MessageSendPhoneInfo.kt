/*
 * Maps one phone entry with its numbers string, id and enabled flags. Phone is open so that
 * PhoneAdvanced can reuse these fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class MessageSendPhoneInfo {
    @SerializedName("Phone")
    var phone: Phone? = null

    open class Phone {
        var numbers: String? = null

        /**
         * A single id here, unlike the id range in PhoneCap.
         */
        var id: Int? = null
        var operateEventEnabled :Boolean? = null
        var callEnabled : Boolean? = null
        var messageEnabled: Boolean? = null
        var lifeSecurityEnabled: Boolean? = null
        var systemStatusEnabled :Boolean? = null
        var alarmTamperEnabled :Boolean? = null
    }
}
