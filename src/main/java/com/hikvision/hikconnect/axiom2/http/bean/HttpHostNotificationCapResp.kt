/*
 * Capability description for HTTP host notification settings, parsed from XML with Simple XML
 * rather than Gson. Each element is either an option set (OptValue) or a range (MinMaxRange) for a
 * setting such as port, URL or credential length. hostNumber is a plain integer.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false makes parsing skip XML elements that have no matching field instead of failing.
 */
@Root(name = "HttpHostNotificationCap", strict = false)
class HttpHostNotificationCapResp : IsapiData {

    @field:Element(name = "addressingFormatType", required = false)
    var addressingFormatType: OptValue? = null

    // Host Name
    @field:Element(name = "hostName", required = false)
    var hostName: String? = null

    @field:Element(name = "hostNumber", required = false)
    var hostNumber: Int? = null

    @field:Element(name = "httpAuthenticationMethod", required = false)
    var httpAuthenticationMethod: OptValue? = null

    @field:Element(name = "ipAddress", required = false)
    var ipAddress: OptValue? = null

    @field:Element(name = "parameterFormatType", required = false)
    var parameterFormatType: OptValue? = null

    @field:Element(name = "passwordLen", required = false)
    var passwordLen: MinMaxRange? = null

    @field:Element(name = "portNo", required = false)
    var portNo: MinMaxRange? = null

    @field:Element(name = "protocolType", required = false)
    var protocolType: OptValue? = null

    @field:Element(name = "uploadImagesDataType", required = false)
    var uploadImagesDataType: OptValue? = null

    @field:Element(name = "urlLen", required = false)
    var urlLen: MinMaxRange? = null

    @field:Element(name = "userNameLen", required = false)
    var userNameLen: MinMaxRange? = null

}
