/*
 * Maps a Simple XML UserPermissionCap document. Its permission sections reuse
 * AdminPermissionCapResp.RemotePermissionCap, so admin and operator capability parsing share one
 * nested shape.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "UserPermissionCap", strict = false)
class OperatorPermissionCapResp : IsapiData {

    /**
     * userType is an OptValue, and every element is optional, so absent sections stay null.
     */
    @field:Element(name = "userType", required = false)
    var userType: OptValue? = null

    @field:Element(name = "remotePermissionCap", required = false)
    var remotePermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "localPermissionCap", required = false)
    var localPermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "singleKeypadCap", required = false)
    var singleKeypadCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @field:Element(name = "remotePermission", required = false)
    var remotePermission: AdminPermissionCapResp.RemotePermissionCap? = null
}
