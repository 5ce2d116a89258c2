/*
 * Holds a wireless glass-break detector's settings on top of the shared detector fields, parsed by
 * Gson, and lets them be cloned and shown or edited as one sensitivity text. Whether
 * glassBreakSensitivityGear is null decides which sensitivity field the get and set methods read
 * or write.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum

class WirelessGlassBreakItem : BaseDetectorItem() {
    // 灵敏度等级
    var glassBreakSensitivityLevel: String? = null

    // 触发幅度灵敏度档位
    var glassBreakSensitivityGear: Int? = null

    // 触发次数上限
    var triggerNumLimited: Int? = null

    // 本地输入列表  <InputList>
    @SerializedName("InputList")
    var inputList: List<MagneticContactItem.Input>? = null

    // 是否支持灵敏度档位
    var glassBreakSensitivityEnabled: Boolean? = null

    /**
     * The clone gets its own inputList, but the Input objects inside it are shared with this item,
     * so editing one Input changes both.
     */
    fun copy(): WirelessGlassBreakItem {
        val newObj = WirelessGlassBreakItem()
        super.copy(newObj)
        newObj.glassBreakSensitivityLevel = this.glassBreakSensitivityLevel
        newObj.glassBreakSensitivityGear = this.glassBreakSensitivityGear
        newObj.alwaysActiveEnabled = this.alwaysActiveEnabled
        newObj.triggerNumLimited = this.triggerNumLimited
        newObj.glassBreakSensitivityEnabled = this.glassBreakSensitivityEnabled
        if (inputList != null) {
            val list = mutableListOf<MagneticContactItem.Input>()
            newObj.inputList = list
            list.addAll(inputList!!)
        }
        return newObj
    }

    //获取灵敏度的描述，没有灵敏度档位时读glassBreakSensitivityLevel
    fun getGlassBreakSensitivityDesc(context: Context): String {
        // A null gear means the device uses levels, so the level is turned into readable text; for
        // gear 3 the text is just "3".
        return if (glassBreakSensitivityGear == null) {
            SensitivityLevelEnum.getTypeDesc(context, glassBreakSensitivityLevel)
        } else {
            glassBreakSensitivityGear.toString()
        }
    }

    //有灵敏度档位时写档位，否则写灵敏度等级
    fun setGlassBreakSensitivityDesc(desc: String?) {
        if (glassBreakSensitivityGear == null) {
            glassBreakSensitivityLevel = desc
        } else {
            glassBreakSensitivityGear = desc?.toIntOrNull()
        }
    }
}
