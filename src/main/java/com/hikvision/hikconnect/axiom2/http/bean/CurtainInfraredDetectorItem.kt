/*
 * Adds mountingType to the detector fields; copy() builds a new item and fills its base fields
 * through super.copy.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class CurtainInfraredDetectorItem : BaseDetectorItem() {
    var mountingType: String? = null
    fun copy(): CurtainInfraredDetectorItem {
        return CurtainInfraredDetectorItem().also {
            super.copy(it)
            it.mountingType = mountingType
        }
    }
}
