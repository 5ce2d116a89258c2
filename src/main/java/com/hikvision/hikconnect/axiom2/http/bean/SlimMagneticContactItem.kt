/*
 * Detector item bean that adds two nullable Boolean flags to BaseDetectorItem and can copy itself.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SlimMagneticContactItem: BaseDetectorItem() {
    @SerializedName("magneticEnabled")
    var magneticEnabled: Boolean? = null

    @SerializedName("finalDoorExitEnabled")
    var finalDoorExitEnabled: Boolean? = null

    /**
     * Inside apply, super.copy(this) calls the base copy on this original and passes the new item;
     * the two flags of this class are then copied over by hand.
     */
    fun copy(): SlimMagneticContactItem {
        return SlimMagneticContactItem().apply {
            super.copy(this)
            magneticEnabled = this@SlimMagneticContactItem.magneticEnabled
            finalDoorExitEnabled = this@SlimMagneticContactItem.finalDoorExitEnabled
        }
    }
}
