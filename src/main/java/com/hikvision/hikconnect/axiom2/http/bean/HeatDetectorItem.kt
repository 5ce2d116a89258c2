/*
 * Heat detector settings; copy has super.copy fill the base fields on the new item, then adds
 * healthStatus.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class HeatDetectorItem : BaseDetectorItem() {

    var healthStatus: String? = null

    fun copy(): HeatDetectorItem {
        return HeatDetectorItem().also {
            super.copy(it)
            it.healthStatus = healthStatus
        }
    }
}
