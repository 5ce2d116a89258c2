/*
 * Reads an element whose text content parses as a Boolean, and keeps its optional opt attribute as
 * a raw string.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(strict = false)
class OptBooleanResp {

    @field:Attribute(name = "opt", required = false)
    var opt: String? = null

    @field:Text
    var value: Boolean? = null
}
