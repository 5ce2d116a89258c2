package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false makes Simple XML skip unknown elements instead of failing the whole parse.
 */
@Root(name = "HttpHostNotificationCap", strict = false)
class HttpHostNotificationCapResp : IsapiData {

    /**
     * required = false on every element: an element missing from the XML leaves its property null.
     */
    @Element(name = "addressingFormatType", required = false)
    var addressingFormatType: OptValue? = null

    // Host Name
    @Element(name = "hostName", required = false)
    var hostName: String? = null

    @Element(name = "hostNumber", required = false)
    var hostNumber: Int? = null

    @Element(name = "httpAuthenticationMethod", required = false)
    var httpAuthenticationMethod: OptValue? = null

    @Element(name = "ipAddress", required = false)
    var ipAddress: OptValue? = null

    @Element(name = "parameterFormatType", required = false)
    var parameterFormatType: OptValue? = null

    /**
     * Allowed length bounds for the password; urlLen and userNameLen give the same kind of range
     * for their fields.
     */
    @Element(name = "passwordLen", required = false)
    var passwordLen: MinMaxRange? = null

    @Element(name = "portNo", required = false)
    var portNo: MinMaxRange? = null

    @Element(name = "protocolType", required = false)
    var protocolType: OptValue? = null

    @Element(name = "uploadImagesDataType", required = false)
    var uploadImagesDataType: OptValue? = null

    @Element(name = "urlLen", required = false)
    var urlLen: MinMaxRange? = null

    @Element(name = "userNameLen", required = false)
    var userNameLen: MinMaxRange? = null

}
