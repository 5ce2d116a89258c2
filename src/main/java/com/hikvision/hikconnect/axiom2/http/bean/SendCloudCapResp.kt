/*
 * Gson response bean for the cloud push capability. CloudCap inherits the CommonMessageSend fields
 * and adds one OptionBooleanListResp per mark key. The eight mark keys are the same as the Boolean
 * mark fields of SendCloudResp.CloudSend, which convertToReq fills from the important sub-items of
 * PushItemInfo.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SendCloudCapResp : BaseResponseStatusResp() {

    @SerializedName("CloudCap")
    var cloudCap: CloudCap? = null

    class CloudCap : CommonMessageSend() {
        @SerializedName("zoneAlarmTamperMark")
        var zoneAlarmTamperMark: OptionBooleanListResp? = null

        @SerializedName("exDevTamperEventMark")
        var exDevTamperEventMark: OptionBooleanListResp? = null

        @SerializedName("hostTamperEventMark")
        var hostTamperEventMark: OptionBooleanListResp? = null

        @SerializedName("emergencyEventMark")
        var emergencyEventMark: OptionBooleanListResp? = null

        @SerializedName("medicalEventMark")
        var medicalEventMark: OptionBooleanListResp? = null

        @SerializedName("fireEventMark")
        var fireEventMark: OptionBooleanListResp? = null

        @SerializedName("gasEventMark")
        var gasEventMark: OptionBooleanListResp? = null

        @SerializedName("intelligentAlarmMark")
        var intelligentAlarmMark: OptionBooleanListResp? = null

    }
}
