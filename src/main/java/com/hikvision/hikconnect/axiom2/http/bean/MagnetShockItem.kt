/*
 * Holds one magnet-and-shock detector's settings on top of BaseDetectorItem. Helpers turn
 * alarmLogic into a boolean "and" mode and back, and read or write sensitivity as a numeric gear
 * or as a level string. copy gives an editable duplicate: the base fields come through super.copy,
 * its own fields are set one by one, and inputList becomes a new list holding the same Input
 * objects.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum

class MagnetShockItem : BaseDetectorItem() {
    var magneticType: String? = null

    var magneticEnabled: Boolean? = null

    var shockDetectionEnabled: Boolean? = null

    var shockSensitivityLevel :String? = null

    var shockSensitivityGear: Int? = null

    // "and" or "or"
    var alarmLogic: String? = null

    var sameTriggeredTimeInterval: Int? = null

    var tiltDetectionEnabled: Boolean?  = null

    var tiltAngle: Int? = null

    @SerializedName("InputList")
    var inputList: List<MagneticContactItem.Input>? = null

    /**
     * Only the exact string "and" counts; null or any other value, "AND" included, reads as
     * or-mode.
     */
    fun andMode(): Boolean = "and" == alarmLogic

    fun setAndModeTrue() {
        alarmLogic = "and"
    }

    fun setAndModeFalse() {
        alarmLogic = "or"
    }

    /**
     * Writes "and" for true and "or" for false, so after any call alarmLogic is no longer null.
     */
    fun setAndMode(status : Boolean){
        if(status){
             setAndModeTrue()
        }else{
            setAndModeFalse()
        }
    }

    fun copy() : MagnetShockItem{
        val item = MagnetShockItem()
        super.copy(item)
        with(item){
            magneticType = this@MagnetShockItem.magneticType
            magneticEnabled = this@MagnetShockItem.magneticEnabled
            shockDetectionEnabled = this@MagnetShockItem.shockDetectionEnabled
            shockSensitivityLevel = this@MagnetShockItem.shockSensitivityLevel
            shockSensitivityGear = this@MagnetShockItem.shockSensitivityGear
            tiltDetectionEnabled = this@MagnetShockItem.tiltDetectionEnabled
            tiltAngle = this@MagnetShockItem.tiltAngle
            alarmLogic = this@MagnetShockItem.alarmLogic
            sameTriggeredTimeInterval = this@MagnetShockItem.sameTriggeredTimeInterval
        }
        // When inputList is null the copy keeps its own default of null.
        inputList?.let {
            //Shallow Copy 浅表复制 , 完全新的MutableList，但是内部的item 元素并没有做深度copy
            item.inputList = it.toMutableList()
        }
        return item
    }

    // The gear is shown when the device reports one, otherwise the level
    fun getShockSensitivityDesc(context: Context):String{
        // With gear 3 this returns "3"; the level is used only when gear is null.
        return shockSensitivityGear?.toString() ?: SensitivityLevelEnum.getTypeDesc(context,shockSensitivityLevel)
    }


    /**
     * The gear being null picks the field: with gear 2, passing "5" sets gear 5, but passing
     * "high" sets gear to null, and every later call then writes the level instead.
     */
    fun setShockSensitivityDesc(level:String?){
        if(shockSensitivityGear == null){
            shockSensitivityLevel =  level
        }
        else{
            shockSensitivityGear = level?.toIntOrNull()
        }

    }
}
