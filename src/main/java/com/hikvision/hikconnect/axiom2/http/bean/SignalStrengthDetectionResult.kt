/*
 * Gson bean for a detection result, holding a nullable integer signal value and a status string.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SignalStrengthDetectionResult {
    @SerializedName("signal")
    var signal: Int? = null

    @SerializedName("status")
    var status: String? = null
}
