/*
 * Maps a user-permission capability XML document onto Kotlin objects through the Simple XML
 * framework. The root reads four permission blocks plus a userType element. All four blocks,
 * localPermissionCap included, are parsed into the nested RemotePermissionCap class. Every element
 * is optional and the roots are non-strict, so missing elements leave fields null and unknown
 * elements are skipped.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Non-strict, so elements this class does not declare are ignored instead of failing the parse.
 */
@Root(name = "UserPermissionCap", strict = false)
class AdminPermissionCapResp : IsapiData {
    @field:Element(name = "remotePermissionCap", required = false)
    var remotePermissionCap: RemotePermissionCap? = null

    @field:Element(name = "localPermissionCap", required = false)
    var localPermissionCap: RemotePermissionCap? = null

    @field:Element(name = "singleKeypadCap", required = false)
    var singleKeypadCap: RemotePermissionCap? = null

    @field:Element(name = "remotePermission", required = false)
    var remotePermission: RemotePermissionCap? = null

    @Root(name = "remotePermissionCap", strict = false)
    class RemotePermissionCap {
        /**
         * Carries no Element annotation, unlike every other field in this class.
         */
        @Deprecated("")
        var userTypeOpt: String? = null

        /**
         * Each Boolean is nullable, so null (element absent) stays distinct from an explicit
         * false.
         */
        @field:Element(name = "sysVolumeConfig", required = false)
        var sysVolumeConfig: Boolean? = null

        @field:Element(name = "sirenVolumeConfig", required = false)
        var sirenVolumeConfig : Boolean? = null

        @field:Element(name = "subSysOrZoneDisarm", required = false)
        var subSysOrZoneDisarm: Boolean? = null

        @field:Element(name = "zoneBypassRecover", required = false)
        var zoneBypassRecover: Boolean? = null // 防区旁路恢复:true-有权限, false-无权限

        @field:Element(name = "upgrade", required = false)
        var upgrade: Boolean? = null

        @field:Element(name = "subSysOrZoneArm", required = false)
        var subSysOrZoneArm: Boolean? = null

        @field:Element(name = "restartOrShutdown", required = false)
        var restartOrShutdown: Boolean? = null

        @field:Element(name = "zoneBypass", required = false)
        var zoneBypass: Boolean? = null

        @field:Element(name = "operateOutput", required = false)
        var operateOutput: Boolean? = null

        @field:Element(name = "subSysOrZoneClearArm", required = false)
        var subSysOrZoneClearArm: Boolean? = null

        @field:Element(name = "logOrStateCheck", required = false)
        var logOrStateCheck: Boolean? = null

        @field:Element(name = "alarmOutOrUpload", required = false)
        var alarmOutOrUpload: Boolean? = null

        @field:Element(name = "parameterConfig", required = false)
        var parameterConfig: Boolean? = null

        @field:Element(name = "subSystem", required = false)
        var subSystem: MinMaxRange? = null

        @field:Element(name = "subSystemNo", required = false)
        var subSystemNo: MinMaxRange? = null

        @field:Element(name = "subSystemManagement", required = false)
        var subSystemManagement: Boolean? = null
    }


    /**
     * Holds only the arm, disarm, output and subsystem entries, under the same element names
     * RemotePermissionCap uses.
     */
    @Root(name = "localPermissionCap", strict = false)
    class LocalPermissionCap {
        @field:Element(name = "subSysOrZoneDisarm", required = false)
        var subSysOrZoneDisarm: Boolean? = null

        @field:Element(name = "subSysOrZoneArm", required = false)
        var subSysOrZoneArm: Boolean? = null

        @field:Element(name = "operateOutput", required = false)
        var operateOutput: Boolean? = null

        @field:Element(name = "subSystem", required = false)
        var subSystem: MinMaxRange? = null

        @field:Element(name = "subSystemNo", required = false)
        var subSystemNo: MinMaxRange? = null
    }

    /**
     * Read as a direct child of the UserPermissionCap root, alongside the four permission blocks,
     * and optional like them.
     */
    @field:Element(name = "userType", required = false)
    var userType: OptValue? = null
}
