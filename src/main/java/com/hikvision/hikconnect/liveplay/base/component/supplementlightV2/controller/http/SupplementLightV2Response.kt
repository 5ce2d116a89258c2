/*
 * Maps the device's SupplementLight XML reply onto three nullable properties; strict = false lets
 * unknown elements pass, and because no element is required, any missing one stays null.
 * SupplementLightSetFragment compares the two mode strings against the constants here.
 */
package com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.controller.http

import com.hikvision.hikconnect.network.bean.ProguardFree

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(strict = false, name = "SupplementLight")
class SupplementLightV2Response : ProguardFree {

    companion object {
        /** 关闭补光灯 */
        const val SUPPLEMENT_LIGHT_MODE_CLOSE = "close"

        /** 智能补光(白光和全彩) */
        const val SUPPLEMENT_LIGHT_MODE_AUTO = "colorVuWhiteLight"

        // 白光调节模式 自动
        const val MIXED_LIGHT_BRIGHTNESS_REGULAT_MODE_AUTO = "auto"
    }

    @field:Element(name="supplementLightMode", required=false)
    var supplementLightMode : String? = null

    @field:Element(name="mixedLightBrightnessRegulatMode", required=false)
    var mixedLightBrightnessRegulatMode : String? = null

    @field:Element(name="whiteLightBrightness", required=false)
    var whiteLightBrightness : Int? = null
}
