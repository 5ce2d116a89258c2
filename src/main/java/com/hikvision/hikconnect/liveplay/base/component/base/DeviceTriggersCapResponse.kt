/*
 * Maps an EventTriggersCap XML document, through Simple XML, to nullable flags for audio and white
 * light triggers and their schedules, plus a thermometry block telling whether audio is supported.
 */
package com.hikvision.hikconnect.liveplay.base.component.base

import com.hikvision.hikconnect.network.bean.ProguardFree

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict = false, unknown elements are ignored, and with required = false, any absent element
 * leaves its field null rather than failing the parse.
 */
@Root(name = "EventTriggersCap", strict = false)
class DeviceTriggersCapResponse : ProguardFree {
    @field:Element(name = "ThermometryCap", required = false)
    var ThermometryCap: ThermometryCapResponse? = null

    @field:Element(name = "audioTriggerSchedule", required = false)
    var audioTriggerSchedule: Boolean? = null

    @field:Element(name = "isSupportAudioTrigger", required = false)
    var isSupportAudioTrigger: Boolean? = null

    @field:Element(name = "isSupportWhiteLightTrigger", required = false)
    var isSupportWhiteLightTrigger: Boolean? = null

    @field:Element(name = "whiteLightTriggerSchedule", required = false)
    var whiteLightTriggerSchedule: Boolean? = null

    @Root(name = "ThermometryCap", strict = false)
    class ThermometryCapResponse : ProguardFree {
        @field:Element(name = "isSupportAudio", required = false)
        var isSupportAudio: Boolean? = null
    }
}
