/*
 * Gson-mapped request body for a one-key alarm, with the latitude and longitude wrapped under the
 * OneKeyAlarm key.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName

class OneKeyAlarmReq {
    @SerializedName("OneKeyAlarm")
    var oneKeyAlarm: OneKeyAlarm? = null
    class OneKeyAlarm {
        var latitude: Float? = null
        var longitude: Float? = null
    }
}
