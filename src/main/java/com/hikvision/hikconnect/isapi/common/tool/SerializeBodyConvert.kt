package com.hikvision.hikconnect.isapi.common.tool

import com.hikvision.hikconnect.isapi.BodyConvert
import com.hikvision.hikconnect.isapi.BodyType
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.XmlUtils

/**
 * Writes a request object of cls as the ISAPI body text, in XML or JSON.
 */
class SerializeBodyConvert<T>(cls: Class<T>, private val bodyType: BodyType?) : BodyConvert<T, String> {

    override fun covert(value: T): String = when (bodyType) {
        BodyType.XML -> XmlUtils.toXml(value as Any)
        BodyType.JSON -> JsonUtils.toJson(value)
        else -> throw IllegalArgumentException("can not resolve the data!!!")
    }
}
