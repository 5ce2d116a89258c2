/*
 * Gson fills these nullable fields from a subsystem capability reply: key SubSysCap becomes
 * SubsysCap, its LinkageExDevList becomes LinkageExDevCap, and absent keys stay null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SubsysCapResp: BaseResponseStatusResp() {


    class SubsysCap {

        var id: RangeResp? = null

        var name: RangeResp? = null

        var zoneNo: RangeResp? = null

        var method: OptionListResp? = null

        @SerializedName("LinkageExDevList")
        var linkageExDevList: LinkageExDevCap? = null

        var isNotSupportLinkageZonesCfg: Boolean? = null

        var linkageZones: RangeResp? = null

        var enabled: Boolean? = null

        var publicNum: Int? = null
    }

    class LinkageExDevCap {
        @SerializedName("@size")
        var size: Int? = null

        var linkageExDevID: RangeResp? = null

        var linkageExDevType: OptionListResp? = null
    }

    var SubSysCap: SubsysCap? = null
}
