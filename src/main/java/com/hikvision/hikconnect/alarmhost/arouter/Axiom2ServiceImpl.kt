/*
 * Answers the panel module's questions from the rest of the app. The panel's record is looked up
 * by serial in the account's camera list, and the user comes from UserManager. Group push and app
 * type are fixed values. Loading empties the shared device list, and navigation goes through
 * ARouter to the home tab or the live-play provider.
 */
package com.hikvision.hikconnect.alarmhost.arouter

import android.content.Context
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import unnamed.DeviceDataManager
import unnamed.HcDeviceInfo
import unnamed.UserManager

/** The app's answers to the panel's pages, from the account's device list and user. */
class Axiom2ServiceImpl : Axiom2Service {

    override fun init(context: Context?) {}

    /**
     * Each listed device's getDeviceSerial() is compared with deviceId, and the first match is
     * wrapped in HcDeviceInfo. No match gives null.
     */
    override fun getHCDeviceInfo(deviceId: String): HcDeviceInfo? =
        CameraListUtils.getDeviceList().firstOrNull { it.getDeviceSerial() == deviceId }?.let { HcDeviceInfo(it) }

    /**
     * Always 0, so group push is reported as off for every panel.
     */
    override fun getGroupPushStatus(deviceId: String): Int = 0

    override fun getAppType(): Int = 1

    override fun getHCUserInfo(): UserInfo? = UserManager.getUserInfo()

    override fun startLoadingRecord() {
        // Empties the shared DeviceDataManager.deviceList; anything reading it sees no devices
        // until it is filled again.
        DeviceDataManager.deviceList.clear()
    }

    override fun gotoMainTab(context: android.content.Context, refresh: Boolean) {
        // CLEAR_TOP with SINGLE_TOP reuses the home tab already in the stack instead of stacking a
        // new one.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/home/tab")
            .withFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .withBoolean("refresh", refresh)
            .navigation(context)
    }

    override fun gotoLiveView(context: android.content.Context, deviceSerial: String, channelNo: Int) {
        // The provider is looked up by its type; when none is found the safe call skips the launch
        // and nothing opens.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.hikvision.hikconnect.sdk.arouter.LivePlayService::class.java)
            ?.openLivePlayWithIndex(context, deviceSerial, channelNo)
    }
}
