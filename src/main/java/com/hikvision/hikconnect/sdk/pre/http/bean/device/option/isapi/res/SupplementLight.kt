/*
 * Maps a SupplementLight XML element through Simple XML annotations, and strict = false lets
 * unknown child elements pass without errors.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "SupplementLight", strict = false)
class SupplementLight {
    /**
     * Because required = false is set on each element, a missing tag leaves its field null instead
     * of failing the parse.
     */
    @field:Element(name = "supplementLightMode", required = false)
    var supplementLightMode: String? = null

    @field:Element(name = "mixedLightBrightnessRegulatMode", required = false)
    var mixedLightBrightnessRegulatMode: String? = null

    @field:Element(name = "lightStatus", required = false)
    var lightStatus: Int? = null

}
