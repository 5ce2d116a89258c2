/*
 * Gson bean for the cloud push settings. CloudSend holds the inherited CommonMessageSend fields
 * plus eight nullable Boolean mark fields. convertToReq first takes the first PushItemInfo whose
 * important list is non-null and copies each sub-item's temp value into the matching mark on this
 * object. It then hands the same list to the base convertToReq and returns that result.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum

class SendCloudResp : BaseResponseStatusResp() {
    @SerializedName("Cloud")
    var cloud: CloudSend? = null

    class CloudSend : CommonMessageSend() {

        @SerializedName("zoneAlarmTamperMark")
        var zoneAlarmTamperMark: Boolean? = null
        @SerializedName("exDevTamperEventMark")
        var exDevTamperEventMark: Boolean? = null
        @SerializedName("hostTamperEventMark")
        var hostTamperEventMark: Boolean? = null
        @SerializedName("emergencyEventMark")
        var emergencyEventMark: Boolean? = null
        @SerializedName("medicalEventMark")
        var medicalEventMark: Boolean? = null
        @SerializedName("fireEventMark")
        var fireEventMark: Boolean? = null
        @SerializedName("gasEventMark")
        var gasEventMark: Boolean? = null
        @SerializedName("intelligentAlarmMark")
        var intelligentAlarmMark: Boolean? = null


        /**
         * 单独处理重点标识
         */
        override fun convertToReq(list: List<PushItemInfo>): CommonMessageSend? {
            // Only the first item with a non-null important list is read; if no item has one, the
            // marks keep their current values, which are null on a new object.
            list.firstOrNull { it.important != null }?.let { config ->
                config.important?.forEach {
                    // Each pushType sets exactly one mark, and types outside the eight listed are
                    // ignored; if a type appears twice, the later temp value overwrites the
                    // earlier one.
                    when (it.pushType) {
                        PushItemTypeEnum.ZONE_ALARM_TAMPER -> zoneAlarmTamperMark = it.temp // 防区报警/防拆
                        PushItemTypeEnum.EXT_DEVICE_TAMPER -> exDevTamperEventMark = it.temp // 扩展模块防拆
                        PushItemTypeEnum.PANEL_TAMPER -> hostTamperEventMark = it.temp // 主机防拆
                        PushItemTypeEnum.EMERGENCY_ALARM -> emergencyEventMark = it.temp // 紧急报警
                        PushItemTypeEnum.MEDICAL_ALARM -> medicalEventMark = it.temp // 医用报警
                        PushItemTypeEnum.FIRE_ALARM -> fireEventMark = it.temp // 火警报警
                        PushItemTypeEnum.GAS_ALARM -> gasEventMark = it.temp // 燃气报警
                        PushItemTypeEnum.SMART_ALARM -> intelligentAlarmMark = it.temp // 智能报警
                        else -> {
                            // no action
                        }
                    }
                }
            }

            // Runs after the marks are written, with the full list, including the item already
            // read above.
            return super.convertToReq(list)
        }
    }
}
