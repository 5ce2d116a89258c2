package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false skips unknown elements, and required = false leaves any missing element null
 * instead of failing the parse.
 */
@Root(name = "UserPermissionCap", strict = false)
class AdminPermissionCapResp : IsapiData {
    @Element(name = "remotePermissionCap", required = false)
    var remotePermissionCap: RemotePermissionCap? = null

    /**
     * This property and the next two are typed RemotePermissionCap, not LocalPermissionCap, so
     * they all take RemotePermissionCap's fuller field set.
     */
    @Element(name = "localPermissionCap", required = false)
    var localPermissionCap: RemotePermissionCap? = null

    @Element(name = "singleKeypadCap", required = false)
    var singleKeypadCap: RemotePermissionCap? = null

    @Element(name = "remotePermission", required = false)
    var remotePermission: RemotePermissionCap? = null

    @Root(name = "remotePermissionCap", strict = false)
    class RemotePermissionCap {
        @Deprecated("")
        var userTypeOpt: String? = null

        @Element(name = "sysVolumeConfig", required = false)
        var sysVolumeConfig: Boolean? = null

        @Element(name = "sirenVolumeConfig", required = false)
        var sirenVolumeConfig : Boolean? = null

        @Element(name = "subSysOrZoneDisarm", required = false)
        var subSysOrZoneDisarm: Boolean? = null

        @Element(name = "zoneBypassRecover", required = false)
        var zoneBypassRecover: Boolean? = null // 防区旁路恢复:true-有权限, false-无权限

        @Element(name = "upgrade", required = false)
        var upgrade: Boolean? = null

        @Element(name = "subSysOrZoneArm", required = false)
        var subSysOrZoneArm: Boolean? = null

        @Element(name = "restartOrShutdown", required = false)
        var restartOrShutdown: Boolean? = null

        @Element(name = "zoneBypass", required = false)
        var zoneBypass: Boolean? = null

        @Element(name = "operateOutput", required = false)
        var operateOutput: Boolean? = null

        @Element(name = "subSysOrZoneClearArm", required = false)
        var subSysOrZoneClearArm: Boolean? = null

        @Element(name = "logOrStateCheck", required = false)
        var logOrStateCheck: Boolean? = null

        @Element(name = "alarmOutOrUpload", required = false)
        var alarmOutOrUpload: Boolean? = null

        @Element(name = "parameterConfig", required = false)
        var parameterConfig: Boolean? = null

        /**
         * subSystem and subSystemNo carry MinMaxRange bounds, while the rest of this class is
         * Boolean flags.
         */
        @Element(name = "subSystem", required = false)
        var subSystem: MinMaxRange? = null

        @Element(name = "subSystemNo", required = false)
        var subSystemNo: MinMaxRange? = null

        @Element(name = "subSystemManagement", required = false)
        var subSystemManagement: Boolean? = null
    }


    @Root(name = "localPermissionCap", strict = false)
    class LocalPermissionCap {
        @Element(name = "subSysOrZoneDisarm", required = false)
        var subSysOrZoneDisarm: Boolean? = null

        @Element(name = "subSysOrZoneArm", required = false)
        var subSysOrZoneArm: Boolean? = null

        @Element(name = "operateOutput", required = false)
        var operateOutput: Boolean? = null

        @Element(name = "subSystem", required = false)
        var subSystem: MinMaxRange? = null

        @Element(name = "subSystemNo", required = false)
        var subSystemNo: MinMaxRange? = null
    }

    @Element(name = "userType", required = false)
    var userType: OptValue? = null
}
