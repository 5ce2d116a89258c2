/*
 * Describes a JSON message read by Gson. The outer object's "data" holds a ParamData, which may in
 * turn carry a nested Data. Keys map through @SerializedName, and every field is nullable, so keys
 * missing from the JSON stay null. The companion holds plain string constants for message types
 * and modules.
 */
package com.hikvision.hikconnect.axiom2.webconfig.protocol

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp

@Keep
class WebNativeParam {
    @SerializedName(value = "data")
    var data: ParamData? = null

    @Keep
    class ParamData {
        @SerializedName(value = "type")
        var type: String? = null

        /**
         * The inner key is also "data", so the JSON nests data inside data with different shapes
         * at each level.
         */
        @SerializedName(value = "data")
        var data: Data? = null

        @SerializedName(value = "channelID")
        var channelID: String? = null

        @SerializedName(value = "online")
        var online: Boolean? = null

        @SerializedName(value = "serialNum")
        var serialNum: String? = null

        @SerializedName(value = "detectorType")
        var detectorType: String? = null

        @SerializedName(value = "module")
        var module: String? = null

        @SerializedName(value = "showUserHandbook")
        var showUserHandbook: Boolean? = null

        // 防区配置
        @SerializedName(value = "Zone")
        var zone: ZoneConfigResp? = null

        // 旁路状态
        @SerializedName(value = "isBypassed")
        var isBypassed: Boolean? = null
    }

    /**
     * Both Data and ParamData accept "Zone" and "isBypassed", so these values can be parsed at
     * either level.
     */
    @Keep
    class Data {
        @SerializedName(value = "id")
        var id: Int? = null

        @SerializedName(value = "isSupportIPCZone")
        var isSupportIPCZone: Boolean? = null

        // 防区配置
        @SerializedName(value = "Zone")
        var zone: ZoneConfigResp? = null

        // 旁路状态
        @SerializedName(value = "isBypassed")
        var isBypassed: Boolean? = null
    }

    companion object {
        /**
         * These constants have no link to the fields above within this class.
         * TYPE_SUPPORT_IPC_ZONE equals the Data key isSupportIPCZone.
         */
        const val TYPE_OPERATE = "operate"

        /**查询是否支持ipc防区 */
        const val TYPE_SUPPORT_IPC_ZONE = "isSupportIPCZone"

        /**SIGNAL TEST */
        const val SIGNAL_TEST = "signalIntension"

        /**FIND ME */
        const val FIND_ME = "findMe"

        /**防区配置 */
        const val ZONE_CONFIG = "zone"

        /**防区测试 */
        const val ZONE_TEST = "zoneTest"

        /**删除外设*/
        const val TYPE_DELETE = "delete"

        /**使用IPC作为防区 */
        const val LINK_CAMERA = "linkCamera"

        /**使用手册 */
        const val USER_GUIDE = "userHandbook"

        /**
         * An uppercase value, unlike the lowercase names beside it; comparisons against it are
         * case-sensitive.
         */
        const val IPC = "IPC"

        /**配置 */
        const val TYPE_CONFIG = "config"
    }
}
