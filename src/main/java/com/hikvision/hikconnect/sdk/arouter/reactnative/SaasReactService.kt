/*
 * Entry points into SaaS device-hosting screens. They cover the managed and to-be-managed device
 * lists, installer permission details, hosting a device directly or from a guide, the
 * wait-for-trust setting, selecting managed devices and device usage permissions. It also offers a
 * support check and a callback for a completed removal.
 */
package com.hikvision.hikconnect.sdk.arouter.reactnative

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

/**
 * All methods except isSupportConvergenceDevice and removeSuccess take an Activity.
 * isSupportConvergenceDevice is the only one that returns a value. The direct hosting method and
 * the guide hosting method take the same cloudId and DeviceModel parameters.
 */
interface SaasReactService : IProvider {
    /**
     * 进入我的托管设备页面
     */
    fun toSaasDeviceManagementPage(activity: Activity)

    /**
     * 进入待托管设备列表页面
     */
    fun toSaasDeviceToBeManagementPage(activity: Activity)

    /**
     * 检查是否支持meeting平台的设备
     */
    fun isSupportConvergenceDevice(entity: DeviceInfoExt): Boolean

    /**
     * 查看安装人员权限详情页面
     */
    fun toInstallerPermissionDetail(activity: Activity, installerId: String, installerName: String)

    /**
     * 托管设备
     */
    fun toHostingDevicePage(
        context: Activity,
        cloudId: String,
        deviceModel: DeviceModel,
    )

    /**
     * 引导托管设备页面
     */
    fun toHostingDevicePageFromGuide(context: Activity, cloudId: String, deviceModel: DeviceModel)

    /**
     *跳转设置:等待授信
     */
    fun toDeviceSettingWaitForTrust(
        activity: Activity,
        serialNumber: String,
        deviceName: String,
        safeCode: String,
        deviceModel: DeviceModel
    )

    /**
     * 跳转托管设备选择页面
     */
    fun toManagedDeviceSelectedPage(
        activity: Activity,
        siteId: String,
        managerId: String,
        hostingDevices: List<DevicesEntity>,

    )


    /**
     * 我的设备权限
     */
    fun toSaasDeviceUsagePermissionListPage(activity: Activity, deviceSerial: String, deviceName: String)

    /**
     * 删除成功后返回Nas设备列表页面
     */
    fun removeSuccess()
}
