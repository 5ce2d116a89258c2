/*
 * Holds a wireless smoke detector's settings on top of the shared detector fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class WirelessSmokeItem : BaseDetectorItem() {
    // 设备烟雾感应属性
    var smokeType:String? = null

    // 设备健康状态
    var healthStatus:String? = null

    // 同时报警是否启用
    var simultaneousAlarmEnabled:Boolean? = null

    /**
     * Clone: the base fields go through super.copy, then the three smoke fields are set.
     */
    fun copy():WirelessSmokeItem{
        val newObj = WirelessSmokeItem()
        super.copy(newObj)
        newObj.smokeType = this.smokeType
        newObj.healthStatus = this.healthStatus
        newObj.simultaneousAlarmEnabled = this.simultaneousAlarmEnabled
        return newObj
    }
}
