/*
 * Wraps a DeviceInfoEx source in a DeviceInfoParam; any other source type fails the cast with
 * ClassCastException.
 */
package com.hikvision.hikconnect.hcplayer.init

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import unnamed.DeviceInfoParam

class DeviceInfoConvertor : ParamConverter<Any, Any> {
    override fun convert(source: Any): Any {
        source as DeviceInfoEx
        return DeviceInfoParam(source)
    }
}
