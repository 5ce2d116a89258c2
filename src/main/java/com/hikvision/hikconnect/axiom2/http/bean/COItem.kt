/*
 * A detector item that adds a health status.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class COItem : BaseDetectorItem() {
    var healthStatus: String? = null

    /**
     * Passes a fresh COItem to the base copy(item), then sets healthStatus on it.
     */
    fun copy(): COItem {
        val item = COItem()
        super.copy(item)
        item.healthStatus = healthStatus
        return item
    }
}
