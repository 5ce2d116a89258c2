/*
 * Gson request body whose only top-level key is OneKeyAlarm, which wraps the coordinates and a
 * sound mode.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class OneKeyAlarmReq {

    @SerializedName("OneKeyAlarm")
    var oneKeyAlarm: OneKeyAlarm? = null

    class OneKeyAlarm {
        var latitude: Float? = null
        var longitude: Float? = null
        var soundMode: String? = null
    }
}
