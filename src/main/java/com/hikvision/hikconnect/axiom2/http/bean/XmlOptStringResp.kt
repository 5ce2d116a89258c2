/*
 * Reads an XML element's text as value and its optional opt attribute as opt.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(strict = false)
class XmlOptStringResp {

    @field:Text
    var value: String? = null
    @field:Attribute(name = "opt", required = false)
    var opt: String? = null
}
