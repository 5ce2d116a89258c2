/*
 * Holds one notification channel's event switches and links them to PushItemTypeEnum in both
 * directions. getEnabled reads the flag for a type so it can be shown, and convertToReq writes the
 * items' pending choices onto the flags and returns the same object to send. Because convertToReq
 * changes this instance, the object read from the panel becomes the request, and flags for types
 * missing from the list keep their read values.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum

/**
 * The event kinds a notification channel (cloud, ARC, phone) sends, as enable flags.
 */
open class CommonMessageSend {
    /**
     * Null means the panel reported no such switch, and getEnabled passes that null on.
     */
    var zoneAlarmTamperEnabled: Boolean? = null
    var lifeSecurityEnabled: Boolean? = null
    var systemStatusEnabled: Boolean? = null
    var operateEventEnabled: Boolean? = null
    var exDevTamperEventEnabled: Boolean? = null
    var hostTamperEventEnabled: Boolean? = null
    var emergencyEventEnabled: Boolean? = null
    var medicalEventEnabled: Boolean? = null
    var gasEventEnabled: Boolean? = null
    var fireEventEnabled: Boolean? = null
    var hostStatusEventEnabled: Boolean? = null
    var exDevStatusEventEnabled: Boolean? = null
    var detectorStatusEventEnabled: Boolean? = null
    /**
     * Spelled Enable, unlike the other flags; both when blocks use this field for SMART_ALARM.
     */
    var intelligentAlarmEnable: Boolean? = null
    var alarmTamperEnabled: Boolean? = null

    /** The flag of [type], or null when this channel has no such flag. */
    fun getEnabled(type: PushItemTypeEnum): Boolean? = when (type) {
        // This when is an expression over a non-null enum with no else branch, so adding an enum
        // constant stops compilation until it is mapped here.
        PushItemTypeEnum.ZONE_ALARM_TAMPER -> zoneAlarmTamperEnabled
        PushItemTypeEnum.LIFE_SECURITY -> lifeSecurityEnabled
        PushItemTypeEnum.SYSTEM_STATUS -> systemStatusEnabled
        PushItemTypeEnum.OPERATE_EVENT -> operateEventEnabled
        PushItemTypeEnum.EXT_DEVICE_TAMPER -> exDevTamperEventEnabled
        PushItemTypeEnum.PANEL_TAMPER -> hostTamperEventEnabled
        PushItemTypeEnum.EMERGENCY_ALARM -> emergencyEventEnabled
        PushItemTypeEnum.MEDICAL_ALARM -> medicalEventEnabled
        PushItemTypeEnum.GAS_ALARM -> gasEventEnabled
        PushItemTypeEnum.FIRE_ALARM -> fireEventEnabled
        PushItemTypeEnum.PANEL_STATUS -> hostStatusEventEnabled
        PushItemTypeEnum.EXT_DEVICE_STATUS -> exDevStatusEventEnabled
        PushItemTypeEnum.DETECTOR_STATUS -> detectorStatusEventEnabled
        PushItemTypeEnum.SMART_ALARM -> intelligentAlarmEnable
        PushItemTypeEnum.ALARM_TAMPER -> alarmTamperEnabled
    }

    /**
     * Writes the pending choice (temp) of each item onto its flag and returns this object as the
     * request body.
     */
    open fun convertToReq(list: List<PushItemInfo>): CommonMessageSend? {
        // For duplicate types the later item wins: FIRE_ALARM true followed by FIRE_ALARM false
        // leaves fireEventEnabled false.
        list.forEach {
            // Items with a null pushType fall to the empty branch and change nothing; for all
            // other items, temp overwrites the flag.
            when (it.pushType) {
                PushItemTypeEnum.ZONE_ALARM_TAMPER -> zoneAlarmTamperEnabled = it.temp
                PushItemTypeEnum.LIFE_SECURITY -> lifeSecurityEnabled = it.temp
                PushItemTypeEnum.SYSTEM_STATUS -> systemStatusEnabled = it.temp
                PushItemTypeEnum.OPERATE_EVENT -> operateEventEnabled = it.temp
                PushItemTypeEnum.EXT_DEVICE_TAMPER -> exDevTamperEventEnabled = it.temp
                PushItemTypeEnum.PANEL_TAMPER -> hostTamperEventEnabled = it.temp
                PushItemTypeEnum.EMERGENCY_ALARM -> emergencyEventEnabled = it.temp
                PushItemTypeEnum.MEDICAL_ALARM -> medicalEventEnabled = it.temp
                PushItemTypeEnum.GAS_ALARM -> gasEventEnabled = it.temp
                PushItemTypeEnum.FIRE_ALARM -> fireEventEnabled = it.temp
                PushItemTypeEnum.PANEL_STATUS -> hostStatusEventEnabled = it.temp
                PushItemTypeEnum.EXT_DEVICE_STATUS -> exDevStatusEventEnabled = it.temp
                PushItemTypeEnum.DETECTOR_STATUS -> detectorStatusEventEnabled = it.temp
                PushItemTypeEnum.SMART_ALARM -> intelligentAlarmEnable = it.temp
                PushItemTypeEnum.ALARM_TAMPER -> alarmTamperEnabled = it.temp
                null -> {}
            }
        }
        // Returns this same instance, never a copy or null, even though the return type is
        // nullable.
        return this
    }
}
