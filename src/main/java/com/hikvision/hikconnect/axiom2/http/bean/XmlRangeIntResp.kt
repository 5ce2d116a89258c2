/*
 * Reads an element's optional min and max attributes; either stays null when absent.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(strict = false)
class XmlRangeIntResp{
    @field:Attribute(name = "min", required = false)
    var min: Int? = null
    @field:Attribute(name = "max", required = false)
    var max: Int? = null
}
