/*
 * Adapts a RouterDeviceInfo to the DeviceInfoEx type the rest of the app uses. Online status, MAC
 * address and login password are read once at construction, so later changes to the wrapped object
 * do not show here. Most capability answers are fixed: model ROUTER, never shared or local, no
 * upgrade and a default DeviceSupport.
 */
package com.hikvision.hikconnect.hikrouter.device.data

import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.model.ability.DeviceSupport

/**
 * 路由设备信息 - 继承自 DeviceInfoEx
 */
class RouterDeviceInfoEx(
    private val routerDeviceInfo: RouterDeviceInfo
) : DeviceInfoEx(), ProguardFree {

    // ========== 扩展属性 ==========

    val onlineStatus: Int = routerDeviceInfo.onlineStatus
    val macAddress: String? = routerDeviceInfo.macAddress

    // ========== 设备类型 ==========

    override fun getEnumModel(): DeviceModel = DeviceModel.ROUTER

    // ========== 在线/分享状态 ==========

    override val isOnline: Boolean get() {
        // Exactly four status codes count as online: 0, -2, 1 and 10086 give true, while any other
        // value, for example 2 or -1, gives false.
        return onlineStatus == 0 ||
                onlineStatus == -2 ||
                onlineStatus == 1 ||
                onlineStatus == 10086
    }

    override fun isTempEnable(): Boolean = super.isTempEnable()

    override fun isShared() = false
    override fun isSharing() = false

    // ========== 其他 DeviceInfoEx 覆写 ==========

    override fun getShareOwner(): String? = ""
    override fun supportShare() = false
    override fun getDeviceSupport(): DeviceSupport =
        DeviceSupport()
    override val isLocal = false
    override fun isEN() = true
    override fun isIPCDevice() = false
    override fun hasUpgrade() = false
    override fun isHikConvergenceDevice() = false

    // ========== 委托到内部 RouterDeviceInfo 的访问器 ==========

    val loginPwd: String = routerDeviceInfo.loginPwd
}
