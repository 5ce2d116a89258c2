/*
 * Adds no fields; copy() returns a new item that BaseDetectorItem.copy fills.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class PircamItem : BaseDetectorItem() {
    fun copy(): PircamItem {
        return PircamItem().also { super.copy(it) }
    }
}
