/*
 * Gson response bean for a list of SendARC entries, each wrapped in an object under the
 * SendARCList key. Each SendARC has an id and the event-enable flags it inherits from
 * CommonMessageSend, and convert fills those flags from another CommonMessageSend.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SendArcListResp : BaseResponseStatusResp() {

    @SerializedName("SendARCList")
    var sendARCList: List<SendArcListItem>? = null

    /**
     * Wrapper matching the JSON shape, where each array element is an object holding one SendARC
     * key.
     */
    class SendArcListItem {
        @SerializedName("SendARC")
        var sendARC: SendARC? = null
    }

    class SendARC: CommonMessageSend() {
        @SerializedName("id")
        var id: Int? = null

        /**
         * Copies fifteen enable flags from common onto this entry; id and fields not listed here
         * keep their values.
         */
        fun convert(common: CommonMessageSend) {
            zoneAlarmTamperEnabled = common.zoneAlarmTamperEnabled
            lifeSecurityEnabled = common.lifeSecurityEnabled
            systemStatusEnabled = common.systemStatusEnabled
            operateEventEnabled = common.operateEventEnabled
            exDevTamperEventEnabled = common.exDevTamperEventEnabled
            hostTamperEventEnabled = common.hostTamperEventEnabled
            emergencyEventEnabled = common.emergencyEventEnabled
            medicalEventEnabled = common.medicalEventEnabled
            gasEventEnabled = common.gasEventEnabled
            fireEventEnabled = common.fireEventEnabled
            hostStatusEventEnabled = common.hostStatusEventEnabled
            exDevStatusEventEnabled = common.exDevStatusEventEnabled
            detectorStatusEventEnabled = common.detectorStatusEventEnabled
            intelligentAlarmEnable = common.intelligentAlarmEnable
            alarmTamperEnabled = common.alarmTamperEnabled
        }
    }
}
