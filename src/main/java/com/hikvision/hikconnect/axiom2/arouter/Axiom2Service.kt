package com.hikvision.hikconnect.axiom2.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import unnamed.HcDeviceInfo

/**
 * What the panel's pages ask of the rest of the app: the account's record of the panel, the
 * signed-in user and the app's flavour (/alarmHost/axiom2Service).
 */
interface Axiom2Service : IProvider {
    /** The account's record of the panel with this serial, or null if the account has none. */
    fun getHCDeviceInfo(deviceId: String): HcDeviceInfo?

    /** 1 when the panel's pushes go to a group the user is in. */
    fun getGroupPushStatus(deviceId: String): Int

    /** 1: the consumer app. */
    fun getAppType(): Int

    fun getHCUserInfo(): UserInfo?

    /** The panel's home starts loading: its device list is read again. */
    fun startLoadingRecord()

    /** Back to the app's device tab, closing the screens above it; refresh reloads the list. */
    fun gotoMainTab(context: android.content.Context, refresh: Boolean)

    /** Opens the live view of channelNo of the camera deviceSerial. */
    fun gotoLiveView(context: android.content.Context, deviceSerial: String, channelNo: Int)
}
