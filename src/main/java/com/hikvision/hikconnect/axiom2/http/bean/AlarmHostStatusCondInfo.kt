/*
 * Builds the JSON body of the external-device status search. Each device kind has a Boolean that
 * asks for it and a list of ids that narrows it, and the reply lands in AlarmHostStatusResp.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The condition of a status search (POST /ISAPI/SecurityCP/status/exDevStatus): which kinds, which ids. */
class AlarmHostStatusCondInfo {
    @SerializedName("AlarmHostStatusCond")
    var alarmHostStatusCond: AlarmHostStatusCond? = null

    /**
     * Constructor values are fixed once the object is built, while the zone and IPC-channel fields
     * are vars set afterwards.
     */
    data class AlarmHostStatusCond(
        val siren: Boolean? = null,
        val sirenNo: List<Int>? = null,
        val keypad: Boolean? = null,
        val keypadNo: List<Int>? = null,
        val remote: Boolean? = null,
        val remoteNo: List<Int>? = null,
        val outputMod: Boolean? = null,
        val outputModNo: List<Int>? = null,
        val transmitter: Boolean? = null,
        val transmitterNo: List<Int>? = null,
        val repeater: Boolean? = null,
        val repeaterNo: List<Int>? = null,
        val cardReader: Boolean? = null,
        val cardReaderNo: List<Int>? = null,
        val output: Boolean? = null,
        val outputNo: List<Int>? = null,
        val extensionModule: Boolean? = null,
        val extensionModuleNo: List<Int>? = null
    ) {
        /**
         * Paired with channelID, in the same way the other flags pair with their No lists.
         */
        var IPCZoneStatus: Boolean? = null
        var channelID: MutableList<Int>? = null
        var zoneStatus: Boolean? = null
        var zoneNo: MutableList<Int>? = null
    }
}
