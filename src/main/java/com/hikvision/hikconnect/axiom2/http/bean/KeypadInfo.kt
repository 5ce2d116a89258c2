/*
 * Holds a keypad's settings, read and written with Gson, as nullable fields nested under the JSON
 * key "Keypad", so a key missing from the reply leaves its field null. The LED schedule sits in
 * SetLEDCFG as a list of TimeCFGListItem entries, and each entry wraps one TimeSegment with an id,
 * an enabled flag and begin and end times. TimeCFGListItem and TimeSegment can each copy
 * themselves, and the item's copy calls the segment's, so a copied entry gets its own TimeSegment.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class KeypadInfo {
    @SerializedName("Keypad")
    var keypad: Keypad? = null

    class Keypad {
        var operationMode: String? = null
        var checkTime: Int? = null
        var activeDelayEnabled: Boolean? = null
        var attribute: String? = null
        var keypadAttrib: String? = null
        var SetLEDCFG: SetLEDCFG? = null
        var armByKeyEnabled: Boolean? = null
        var armWithoutKeyPasswordEnabled: Boolean? = null
        var muteMedicalAlarmEnabled: Boolean? = null
        var armAndDisarmAuthorityCfg: String? = null
        var swipingCardEnabled: Boolean? = null
        var asynStatus: String? = null
        var wakeUpTime: Int? = null
        var heartBeatInterval: Int? = null
        var name: String? = null
        var faultIndicatorEnabled: Boolean? = null
        var alarmBuzzerEnabled: Boolean? = null
        var alarmVoicePromptEnabled: Boolean? = null
        var armIndicationEnabled: Boolean? = null
        var buttonBuzzerEnabled: Boolean? = null
        var supportLinkageSubSystemList: List<Int>? = null
        var subSystem: List<Int>? = null
        var id: Int? = null
        var phoneNo: String? = null
        var company: String? = null
        var related: Boolean? = null
        var seq : String? = null
        var backlightBrightness : Int? = null
        var buzzerEnabled : Boolean? = null
    }

    class SetLEDCFG {
        /**
         * SetLEDCFG has no copy method, so duplicating this list means mapping each entry through
         * TimeCFGListItem.copy; copying only the list would leave both lists sharing the same
         * segments.
         */
        var TimeCFGList: ArrayList<TimeCFGListItem>? = null

    }

    class TimeCFGListItem {
        var TimeSegment: TimeSegment? = null

        /**
         * Makes a new item and calls TimeSegment.copy for it, so editing the copy's segment leaves
         * this one unchanged; a null segment stays null through the safe call.
         */
        fun copy(): TimeCFGListItem {
            val item = TimeCFGListItem()
            item.TimeSegment = TimeSegment?.copy()
            return item
        }
    }

    class TimeSegment {
        var id: Int? = null
        var enabled: Boolean? = null
        var beginTime: String? = null
        var endTime: String? = null

        /**
         * Copies field by field; all four fields hold Int, Boolean or String values, which cannot
         * be changed in place, so the copy shares nothing that can be altered.
         */
        fun copy(): TimeSegment {
            val timeSegment = TimeSegment()
            timeSegment.id = this.id
            timeSegment.enabled = this.enabled
            timeSegment.beginTime = this.beginTime
            timeSegment.endTime = this.endTime
            return timeSegment
        }
    }
}
