/*
 * Lists the allowed values for an EZVIZ entry's settings, read from XML with every element
 * optional and undeclared elements skipped. A missing element leaves its field null, and the class
 * shares the IsapiData type with EHomeCap.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "EZVIZ", strict = false)
class EZVIZNetworkCap :IsapiData{
    @field:Element(name = "convergenceCloudEnabled",required = false)
    var convergenceCloudEnabled:OptValue?=null
    @field:Element(name = "enabled",required = false)
    var enabled:OptValue?=null
    @field:Element(name = "periodicTestEnabled",required = false)
    var periodicTestEnabled:OptValue?=null
    @field:Element(name = "periodicTestTime",required = false)
    var periodicTestTime:MinMaxRange?=null
    @field:Element(name = "redirect",required = false)
    var redirect:OptValue?=null
    @field:Element(name = "registerStatus",required = false)
    var registerStatus:OptValue?=null
}
