/*
 * Maps one HttpHostNotification XML element with Simple XML; strict = false skips unknown
 * elements, and required = false leaves each missing field null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** One HTTP host the panel notifies (alarm receiving centre over HTTP). */
@Root(name = "HttpHostNotification", strict = false)
class HttpHostNotificationResp {
    /**
     * The id stays a String here, unlike the Int ids of the JSON beans.
     */
    @field:Element(name = "id", required = false)
    var id: String? = null

    @field:Element(name = "url", required = false)
    var url: String? = null

    @field:Element(name = "protocolType", required = false)
    var protocolType: String? = null

    @field:Element(name = "addressingFormatType", required = false)
    var addressingFormatType: String? = null

    @field:Element(name = "hostName", required = false)
    var hostName: String? = null

    @field:Element(name = "ipAddress", required = false)
    var ipAddress: String? = null

    /**
     * The only numeric field, read into an Int.
     */
    @field:Element(name = "portNo", required = false)
    var portNo: Int? = null
}
