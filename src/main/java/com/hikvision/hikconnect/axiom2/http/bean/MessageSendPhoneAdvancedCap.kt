/*
 * Holds the capability response that Gson fills for advanced phone notification settings. It gives
 * the limits a device accepts rather than chosen values. PhoneAdvancedCap adds message and call
 * blocks to the basic PhoneCap fields, and each block keeps its own week-plan limits.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class MessageSendPhoneAdvancedCap :BaseResponseStatusResp(){
    /**
     * Gson matches this key exactly as spelled, so it must stay identical to the key in the
     * device's JSON.
     */
    @SerializedName("PhoneAnvancedCap")
    var phoneAdvancedCap : PhoneAdvancedCap ?= null


    class PhoneAdvancedCap : MessageSendPhoneCapResp.PhoneCap(){
        @SerializedName("Message")
        var messageCap: MessageCap? = null

        @SerializedName("Call")
        var callCap :CallCap ?= null
    }

    class MessageCap :CommonMessageSend(){
        var arm :RangeResp? =null

        var disarm :RangeResp? =null

        var clearAlarm :RangeResp? =null

        @SerializedName("WeekPlanCfg")
        var weekPlanCfg : WeekPlanCfgCap? = null
    }

    class CallCap : CommonMessageSend(){

        var numbersOfCalls : RangeResp? = null

        @SerializedName("WeekPlanCfg")
        var weekPlanCfg : WeekPlanCfgCap? = null

        @SerializedName("zoneAlarmEventTimeIntervalFilterCfgOut")
        var zoneAlarmEventTimeIntervalFilterCfg : OptionNumberListResp? = null
    }

    class WeekPlanCfgCap{
        @SerializedName("@size")
        var maxSize: Int? = null
        var dayOfWeek : RangeResp? =null

    }

}
