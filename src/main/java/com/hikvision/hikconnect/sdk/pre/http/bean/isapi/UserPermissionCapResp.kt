package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

/** The panel's capability of user permissions (no built page reads its fields yet). */
class UserPermissionCapResp {
    class RemotePermissionCap
}
