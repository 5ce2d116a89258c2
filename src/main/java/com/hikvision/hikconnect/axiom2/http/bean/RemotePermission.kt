/*
 * Simple XML model of a user's remote permissions. It holds optional Boolean flags, each left null
 * when its element is absent, plus a wrapped list of accessible subsystem numbers. convert()
 * builds a UserPermissionResp.RemotePermission from these values, so the permissions can be used
 * through that type.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import java.util.ArrayList

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * 远程权限
 */
@Root(name = "remotePermission", strict = false)
class RemotePermission {
    //是否有远程日志或状态的权限
    @field:Element(name = "logOrStateCheck", required = false)
    var logOrStateCheck: Boolean? = null

    //	是否有远程参数配置的权限
    @field:Element(name = "parameterConfig", required = false)
    var parameterConfig: Boolean? = null

    //	是否有远程启动布防或者无声布防权限
    @field:Element(name = "subSysOrZoneArm", required = false)
    var subSysOrZoneArm: Boolean? = null

    //	是否有远程启动撤防权限
    @field:Element(name = "subSysOrZoneDisarm", required = false)
    var subSysOrZoneDisarm: Boolean? = null

    //是否有消除报警权限
    @field:Element(name = "subSysOrZoneClearArm", required = false)
    var subSysOrZoneClearArm: Boolean? = null

    //是否有旁路功能
    @field:Element(name = "zoneBypass", required = false)
    var zoneBypass: Boolean? = null

    //是否有重启或关机的权限
    @field:Element(name = "restartOrShutdown", required = false)
    var restartOrShutdown: Boolean? = null
    //是否有远程升级的权限
    @field:Element(name = "upgrade", required = false)
    var upgrade: Boolean? = null
    //是否有远程输出控制权限
    @field:Element(name = "operateOutput", required = false)
    var operateOutput: Boolean? = null
    //是否有远程产生、消除报警权限
    @field:Element(name = "alarmOutOrUpload", required = false)
    var alarmOutOrUpload: Boolean? = null
    //是否有远程恢复防区旁路功能
    @field:Element(name = "zoneBypassRecover", required = false)
    var zoneBypassRecover: Boolean? = null
    //是否有远程消除小防拆报警
    @field:Element(name = "restoreTamper", required = false)
    var restoreTamper: Boolean? = null
    //是否有远程消除确认报警
    @field:Element(name = "restoreConfirmedAlarm", required = false)
    var restoreConfirmedAlarm: Boolean? = null
    //是否有远程获取/设置子系统或防区的权限
    @field:Element(name = "subSystemManagement", required = false)
    var subSystemManagement: Boolean? = null
    //可访问子系统
    @field:Element(name = "subSystemList", required = false)
    var subsystemList: SubsystemList? = null

    /**
     * Builds a new target object on each call and copies flags field by field. Nulls pass through
     * unchanged, so a missing XML element stays null in the result.
     */
    fun convert(): UserPermissionResp.RemotePermission {
        val rp = UserPermissionResp.RemotePermission()
        rp.logOrStateCheck = this.logOrStateCheck
        rp.parameterConfig = this.parameterConfig
        rp.restartOrShutdown = this.restartOrShutdown
        rp.upgrade = this.upgrade
        rp.alarmOutOrUpload = this.alarmOutOrUpload
        rp.subSysOrZoneArm = this.subSysOrZoneArm
        rp.subSysOrZoneDisarm = this.subSysOrZoneDisarm
        // zoneBypass sets both zonePass and zoneBypass on the target.
        rp.zonePass = this.zoneBypass
        rp.zoneBypass = this.zoneBypass
        rp.zoneBypassRecover = this.zoneBypassRecover
        // Unwraps the wrapper element. If subSystemList is absent, the target gets null rather
        // than an empty list.
        rp.subSystemList = this.subsystemList?.subSystem
        rp.operateOutput = this.operateOutput
        rp.subSystemManagement = this.subSystemManagement
        return rp
    }

    /**
     * The list is inline with entry "subSystem", so its items are read as repeated subSystem
     * children directly inside subSystemList. With required = false, a missing list leaves
     * subSystem null.
     */
    @Root(name = "subSystemList", strict = false)
    class SubsystemList {
        //可访问子系统
        @field:ElementList(inline = true, entry = "subSystem", required = false)
        var subSystem: ArrayList<Int>? = null
    }

}
