/*
 * Adds no fields; copy() returns a new item that BaseDetectorItem.copy fills.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class IndoorDualTechnologyDetectorItem : BaseDetectorItem() {
    fun copy(): IndoorDualTechnologyDetectorItem {
        return IndoorDualTechnologyDetectorItem().also { super.copy(it) }
    }
}
