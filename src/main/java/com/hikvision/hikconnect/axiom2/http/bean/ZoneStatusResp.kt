/*
 * Gson fills this record from the panel's zone status. update() merges a newer status into it in
 * place. statusStrId runs status through ZoneStatus to get a string resource.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneStatus

/** One zone's status as the detector status page keeps it (read from the panel's zone status). */
class ZoneStatusResp {
    /**
     * update() never copies id, so a merged record keeps its own zone id.
     */
    var id: Int? = null
    /** The panel names it zoneName (as in ZoneStatusInfo). */
    @SerializedName("zoneName")
    var name: String? = null
    /**
     * update() does not copy model, so it keeps the value read first.
     */
    var model: String? = null
    var bypassed: Boolean? = null
    var temperature: Int? = null
    var humidity: Int? = null
    var signal: Int? = null
    var chargeValue: Int? = null
    var charge: String? = null
    var tamperEvident: Boolean? = null
    var isViaRepeater: Boolean? = null
    var repeaterName: String? = null
    /**
     * A null or unknown value shows as the normal text, because ZoneStatus.fromStatus falls back
     * to NORMAL.
     */
    var status: String? = null
    var alarm: Boolean? = null
    var reason: String? = null
    var pollingOptionEnable: Boolean? = null
    var magnetShockCurrentStatus: MagnetShockCurrentStatus? = null
    var magnetOpenStatus: Boolean? = null
    /**
     * Like id and model, update() leaves deviceNo as it was first read.
     */
    var deviceNo: Int? = null
    var version: String? = null
    var abnormalOrNot: Boolean? = null
    var abnormalReason: String? = null

    /** The text of the zone's state. */
    val statusStrId: Int get() = ZoneStatus.fromStatus(status).strId

    /** Takes the values a newer status carries. */
    fun update(other: ZoneStatusResp) {
        // Only non-null values overwrite. If the stored temperature is 21, an update with null
        // leaves 21 and an update with 23 sets 23. So an update can never clear a field back to
        // null, and the order in which the steps run does not matter because each field is
        // independent.
        other.name?.let { name = it }
        other.bypassed?.let { bypassed = it }
        other.temperature?.let { temperature = it }
        other.humidity?.let { humidity = it }
        other.signal?.let { signal = it }
        other.chargeValue?.let { chargeValue = it }
        other.charge?.let { charge = it }
        other.tamperEvident?.let { tamperEvident = it }
        other.isViaRepeater?.let { isViaRepeater = it }
        other.repeaterName?.let { repeaterName = it }
        other.status?.let { status = it }
        other.alarm?.let { alarm = it }
        other.reason?.let { reason = it }
        other.magnetShockCurrentStatus?.let { magnetShockCurrentStatus = it }
        other.magnetOpenStatus?.let { magnetOpenStatus = it }
        other.pollingOptionEnable?.let { pollingOptionEnable = it }
        other.version?.let { version = it }
        other.abnormalOrNot?.let { abnormalOrNot = it }
        other.abnormalReason?.let { abnormalReason = it }
    }
}
