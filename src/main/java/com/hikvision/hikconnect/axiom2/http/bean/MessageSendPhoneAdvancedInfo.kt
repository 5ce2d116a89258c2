/*
 * Carries the advanced phone settings themselves and pairs with MessageSendPhoneAdvancedCap. Where
 * that class gives ranges, these fields hold chosen numbers, flags and week-plan entries.
 * PhoneAdvanced adds message and call blocks to the basic Phone fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageSendPhoneAdvancedInfo {


    @SerializedName("PhoneAnvanced")
    var phoneAdvanced: PhoneAdvanced? = null

    class PhoneAdvanced : MessageSendPhoneInfo.Phone() {
        @SerializedName("Message")
        var message: Message? = null

        @SerializedName("Call")
        var call :Call ?= null

    }

    class Message : CommonMessageSend() {
        var disarm: List<Int>? = null

        var arm: List<Int>? = null

        var clearAlarm: List<Int>? = null

        var timeFilterEnabled: Boolean? = null

        @SerializedName("WeekPlanCfg")
        var weekPlanCfgList: List<WeekPlanCfgInfo>? = null
    }

    class Call : CommonMessageSend() {

        @SerializedName("WeekPlanCfg")
        var weekPlanCfgList: List<WeekPlanCfgInfo>? = null


        var zoneAlarmEventTimeIntervalFilterCfg: Int? = null

        var timeFilterEnabled: Boolean? = null

        var numbersOfCalls: Int? = null
    }

    class WeekPlanCfgInfo :Serializable{
        var dayOfWeek :List<Int>? =null
        var startTime : String? = null
        var endTime : String? = null

        /**
         * Builds an independent copy. The strings are shared, which is harmless because they are
         * immutable. dayOfWeek gets its own list, so edits to the copy leave this entry unchanged.
         */
        fun copy(): WeekPlanCfgInfo {
            val weekPlanCfgInfo = WeekPlanCfgInfo()
            weekPlanCfgInfo.endTime = endTime
            weekPlanCfgInfo.startTime = startTime
            // A null dayOfWeek stays null in the copy instead of becoming an empty list.
            if (dayOfWeek != null) {
                weekPlanCfgInfo.dayOfWeek = arrayListOf()
                (weekPlanCfgInfo.dayOfWeek as MutableList<Int>).addAll(dayOfWeek!!)
            }
            return weekPlanCfgInfo
        }
    }

    class TimeSegmentInfo :Serializable{
        var startTime: String? = null
        var endTime : String? = null
    }

}
