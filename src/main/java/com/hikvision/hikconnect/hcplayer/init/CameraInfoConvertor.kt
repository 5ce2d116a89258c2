/*
 * Wraps a CameraInfoEx source in a CameraInfoParam; any other source type fails the cast with
 * ClassCastException.
 */
package com.hikvision.hikconnect.hcplayer.init

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import unnamed.CameraInfoParam

class CameraInfoConvertor : ParamConverter<Any, Any> {
    override fun convert(source: Any): Any {
        source as CameraInfoEx
        return CameraInfoParam(source)
    }
}
