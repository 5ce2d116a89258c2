/*
 * XML capability for a user, read by Simple XML from a User element. Setting strict to false lets
 * unknown child elements pass, and every field is optional, so a missing element leaves that field
 * null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "User", strict = false)
class UserCap {
    @field:Element(name = "id", required = false)
    var id:Int?=null

    @field:Element(name = "userName", required = false)
    var userName: MinMaxRange? = null

    @field:Element(name = "keypadPassword", required = false)
    var keypadPassword: MinMaxRange? = null

    @field:Element(name = "userLevel", required = false)
    var userLevel: String? = null

    @field:Element(name = "duressPassword", required = false)
    var duressPassword: MinMaxRange? = null

    @field:Element(name = "enabled", required = false)
    var enabled: OptBooleanResp?=null

}
