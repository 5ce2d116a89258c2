/*
 * Parses repeater matching progress: the overall status and remaining time, then each repeater's
 * match status and the devices attached under it.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class RepeatersMatchProgressResp : BaseResponseStatusResp() {
    /**
     * Maps the capitalised wrapper key onto this property, which stays null if the reply lacks it.
     */
    @SerializedName("RepeatersMatchProgress")
    var repeatersMatchProgress: RepeatersMatchProgress? = null

    /**
     * Every constructor parameter has a default, so a no-argument constructor exists and absent
     * keys stay null.
     */
    data class RepeatersMatchProgress(
        var status: String? = null, // 匹配状态
        var remainingTime: Int? = null, // 匹配剩余时间
        @SerializedName("MatchList")
        var matchList: List<MatchInfo>? = null
    )

    // 扩展器匹配信息
    data class MatchInfo(
        var id: Int? = null, // 扩展器ID
        @SerializedName("List")
        var extDevList: List<ExtDevInfo>? = null, // 接入设备列表
        var status: String? = null // 扩展器匹配状态
    )

    // 挂载在扩展器下的设备信息
    data class ExtDevInfo(
        var id: Int? = null, // 设备ID
        var type: String? = null, // 设备类型
        var name: String? = null, // 设备名称
        var model: String? = null // 设备型号
    )


}
