/*
 * Gson maps the nested JSON: the UserPermission object holds the user's id and type, plus a
 * remotePermission block of per-action flags.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A user's permissions on the panel (JSON UserPermission). */
class UserPermissionResp : BaseResponseStatusResp() {
    @SerializedName("UserPermission")
    var userPermission: UserPermission? = null

    class UserPermission {
        var userID: Int? = null
        var userType: String? = null

        /**
         * The key matches the property name; the annotation keeps it fixed even if the property is
         * renamed.
         */
        @SerializedName("remotePermission")
        var remotePermission: RemotePermission? = null
    }

    /**
     * Every flag is nullable, and null means the panel sent no value, which is not the same as
     * false.
     */
    class RemotePermission {
        var logOrStateCheck: Boolean? = null
        var parameterConfig: Boolean? = null
        var restartOrShutdown: Boolean? = null
        var upgrade: Boolean? = null
        var alarmOutOrUpload: Boolean? = null
        var subSysOrZoneArm: Boolean? = null
        var subSysOrZoneDisarm: Boolean? = null
        var zonePass: Boolean? = null
        var zoneBypass: Boolean? = null
        var zoneBypassRecover: Boolean? = null
        /**
         * A list of area ids, unlike the Boolean flags around it; null when the panel sends none.
         */
        var subSystemList: List<Int>? = null
        var operateOutput: Boolean? = null
        var subSystemManagement: Boolean? = null
    }
}
