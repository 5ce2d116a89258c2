/*
 * Request body for looking up a user's permissions by name. The JSON nests userName, userType and
 * subUserType under a "GetUserPermissionByUserName" object.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class GetUserPermissionReq {
    @SerializedName("GetUserPermissionByUserName")
    var getUserPermissionByUserName: GetUserPermissionByUserName? = null

    class GetUserPermissionByUserName {
        var subUserType: String? = null
        var userName: String? = null
        var userType: String? = null
    }
}
