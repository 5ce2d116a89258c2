/*
 * Holds one extension module's settings as a Gson-mapped JSON body, including a nested
 * network-zone address, and makes independent copies of itself. copy() builds a fresh object field
 * by field. It gives the copy its own nested module and its own integer lists, and clears the
 * inherited status. The one-argument copy reuses it and then overrides only the AUX power flag.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class ExtensionModuleResp : BaseResponseStatusResp() {
    /**
     * The JSON key is spelled "AUXPowerEnabled", which differs from the Kotlin field name, so Gson
     * needs this annotation to match it.
     */
    @SerializedName("AUXPowerEnabled")
    var aUXPowerEnabled: Boolean? = null
    var address: Int? = null
    var checkTime: Int? = null
    var detailType: String? = null
    var linkageAddress: Int? = null
    var model: String? = null
    var name: String? = null

    @SerializedName("NetworkZoneModule")
    var networkZoneModule: NetworkZoneModule? = null
    var related: Boolean? = null
    var seq: String? = null
    var type: String? = null
    var version: String? = null
    /**
     * Unlike the nullable fields, id defaults to 0, so a body without an id reads as 0 rather than
     * null.
     */
    var id: Int = 0

    var supportLinkageSubSystemList: MutableList<Int>? = null
    var linkageSubSystem: MutableList<Int>? = null

    class NetworkZoneModule {
        var ipAddress: String? = null
        var port: Int? = null

        fun copy(): NetworkZoneModule {
            return NetworkZoneModule().also {
                it.ipAddress = ipAddress
                it.port = port
            }
        }
    }

    /** A copy with the AUX power output switched as given. */
    fun copy(aUXPowerEnabled: Boolean?): ExtensionModuleResp = copy().also { it.aUXPowerEnabled = aUXPowerEnabled }

    fun copy(): ExtensionModuleResp {
        return ExtensionModuleResp().also {
            it.id = id
            it.address = address
            it.linkageAddress = linkageAddress
            it.name = name
            it.type = type
            it.detailType = detailType
            it.model = model
            it.version = version
            it.related = related
            it.seq = seq
            // statusCode comes from BaseResponseStatusResp and is reset to null, not copied, so
            // the copy carries no status from the response it came from.
            it.statusCode = null
            it.checkTime = checkTime
            it.aUXPowerEnabled = aUXPowerEnabled
            // A null module stays null. Otherwise the copy gets a new NetworkZoneModule, so
            // changing its address does not touch the original.
            it.networkZoneModule = networkZoneModule?.copy()
            // The list is copied into a new list only when present. A null source leaves the
            // copy's list null rather than empty, and the same holds for linkageSubSystem below.
            if (supportLinkageSubSystemList != null) {
                it.supportLinkageSubSystemList = mutableListOf<Int>().also { list ->
                    list.addAll(supportLinkageSubSystemList!!)
                }
            }
            if (linkageSubSystem != null) {
                it.linkageSubSystem = mutableListOf<Int>().also { list ->
                    list.addAll(linkageSubSystem!!)
                }
            }
        }
    }
}
