package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The root element is UserPermissionCap, not the class name. All four blocks reuse the admin
 * RemotePermissionCap type, so changing that class changes operator parsing too.
 */
@Root(name = "UserPermissionCap", strict = false)
class OperatorPermissionCapResp : IsapiData {

    @Element(name = "userType", required = false)
    var userType: OptValue? = null

    @Element(name = "remotePermissionCap", required = false)
    var remotePermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @Element(name = "localPermissionCap", required = false)
    var localPermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @Element(name = "singleKeypadCap", required = false)
    var singleKeypadCap: AdminPermissionCapResp.RemotePermissionCap? = null

    @Element(name = "remotePermission", required = false)
    var remotePermission: AdminPermissionCapResp.RemotePermissionCap? = null
}
