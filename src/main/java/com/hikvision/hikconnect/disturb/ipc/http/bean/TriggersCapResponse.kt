/*
 * Maps an EventTriggersCap XML element to two optional flags for audio and white light actions.
 * With strict = false, other elements are ignored, and a missing flag stays null.
 */
package com.hikvision.hikconnect.disturb.ipc.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "EventTriggersCap", strict = false)
class TriggersCapResponse : ProguardFree {
    @Element(name = "isSupportAudioAction", required = false)
    var isSupportAudioAction: Boolean? = null

    @Element(name = "isSupportWhiteLightAction", required = false)
    var isSupportWhiteLightAction: Boolean? = null
}
