/*
 * Gson response whose EventRecord object carries an id plus integer front and after record times.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class EventRecordInfo : BaseResponseStatusResp() {
    @SerializedName("EventRecord")
    var eventRecord: EventRecord? = null

    open class EventRecord {
        var id: Int? = null
        var frontRecordTime: Int? = null
        var afterRecordTime: Int? = null
    }
}
