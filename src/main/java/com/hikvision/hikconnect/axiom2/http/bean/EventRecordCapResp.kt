/*
 * Gson response whose EventRecordCap object gives the allowed front, after and total record times
 * and methods; nested fields map by property name.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class EventRecordCapResp : BaseResponseStatusResp() {
    @SerializedName("EventRecordCap")
    var eventRecordCap: EventRecordCap? = null

    open class EventRecordCap {
        var frontRecordTime: RangeResp? = null
        var afterRecordTime: RangeResp? = null
        var recordTime: OptionNumberListResp? = null
        var method: OptionListResp? = null
    }
}
