/*
 * Response bean for one transmitter, filled by Gson from JSON keys that match the field names,
 * except id, which lands in transmitterId. copy builds a fresh instance field by field, and gives
 * it its own list objects for the two lists it copies.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class TransmitterResp : BaseResponseStatusResp() {
    var tamperPortEnabled: Boolean? = null
    var movedAlarmEnabled: Boolean? = null
    var heartBeatInterval: Int? = null
    var supportLinkageSubSystemList: List<Int>? = null
    var antiMasking: String? = null
    var voltageOutput: String? = null
    var portCfg: String? = null
    var ZoneList: List<Zone>?=null
    var output: OutputObject? = null
    var OutputList: List<OutputObject.Output>? = null
    var linkageSubSystem: List<Int>? = null
    var related: Boolean? = null
    var seq: String? = null
    var status: String? = null
    var name: String? = null
    @SerializedName("id")
    var transmitterId: Int? = null

    /**
     * Copies scalar fields by reference and gives the new object fresh ArrayLists, so adding to or
     * removing from a copied list leaves the source's list unchanged. A null list in the source
     * stays null in the copy.
     */
    fun copy(): TransmitterResp {
        return TransmitterResp().apply {
            if (this@TransmitterResp.linkageSubSystem != null) {
                val list = ArrayList<Int>()
                linkageSubSystem = list
                list.addAll(this@TransmitterResp.linkageSubSystem!!)
            }
            status = this@TransmitterResp.status
            seq = this@TransmitterResp.seq
            name = this@TransmitterResp.name
            related = this@TransmitterResp.related
            transmitterId = this@TransmitterResp.transmitterId
            voltageOutput = this@TransmitterResp.voltageOutput
            portCfg = this@TransmitterResp.portCfg
            antiMasking = this@TransmitterResp.antiMasking
            // A null output stays null; otherwise the copy holds whatever OutputObject.copy
            // returns.
            output = this@TransmitterResp.output?.copy()
            tamperPortEnabled = this@TransmitterResp.tamperPortEnabled
            movedAlarmEnabled = this@TransmitterResp.movedAlarmEnabled
            heartBeatInterval = this@TransmitterResp.heartBeatInterval
            if (this@TransmitterResp.supportLinkageSubSystemList != null) {
                val list = ArrayList<Int>()
                supportLinkageSubSystemList = list
                list.addAll(this@TransmitterResp.supportLinkageSubSystemList!!)
            }
        }
    }

    class Zone{
        var zoneID:Int?=null
    }
}
