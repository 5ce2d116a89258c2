/*
 * Simple XML mapping of a ResponseStatus element; strict = false tolerates unknown children, and
 * every field is optional.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "ResponseStatus", strict = false)
class ResponseStatus {
    @field:Element(name = "requestURL", required = false)
    var requestURL: String? = null

    /**
     * Stays 1 when statusCode is missing from the XML.
     */
    @field:Element(name = "statusCode", required = false)
    var statusCode = 1

    @field:Element(name = "statusString", required = false)
    var statusString: String? = null

    @field:Element(name = "subStatusCode", required = false)
    var subStatusCode: String? = null

    /**
     * Stays -1 when errorCode is missing from the XML.
     */
    @field:Element(name = "errorCode", required = false)
    var errorCode = -1

    @field:Element(name = "errorMsg", required = false)
    var errorMsg: String? = null
}
