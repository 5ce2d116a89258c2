package com.hikvision.hikconnect.utils

import org.simpleframework.xml.core.Persister
import java.io.StringWriter

/**
 * XML bodies through Simple XML. Reading is lenient: elements the class does not map are skipped.
 */
object XmlUtils {

    @JvmStatic
    fun <T> fromXml(xml: String, cls: Class<T>): T = Persister().read(cls, xml, false)

    @JvmStatic
    fun toXml(obj: Any): String = StringWriter().also { Persister().write(obj, it) }.toString()
}
