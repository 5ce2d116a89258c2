/*
 * Holds one magnetic contact detector's settings on top of BaseDetectorItem, with each input
 * wrapped in an Input that holds an InputItem under the JSON key "Input". copy fills the base
 * fields through super.copy and then sets its four own fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class MagneticContactItem : BaseDetectorItem() {
    var magneticEnabled: Boolean? = null
    var magneticType: String? = null
    var checkEnabled: Boolean? = null
    var finalDoorExitEnabled: Boolean? = null

    @SerializedName("InputList")
    var inputList: List<Input>? = null

    class Input {
        @SerializedName("Input")
        var input: InputItem? = null
    }

    fun copy() : MagneticContactItem {
        val item = MagneticContactItem()
        super.copy(item)
        with(item){
            magneticEnabled = this@MagneticContactItem.magneticEnabled
            checkEnabled = this@MagneticContactItem.checkEnabled
            magneticType = this@MagneticContactItem.magneticType
            finalDoorExitEnabled = this@MagneticContactItem.finalDoorExitEnabled
        }

        // The list is new but holds the same Input objects, so a change to an Input made through
        // the copy also shows in the original; MagnetShockItem.copy shares this Input type the
        // same way.
        inputList?.let {
            item.inputList = it.toMutableList()
        }
        return item
    }
}
