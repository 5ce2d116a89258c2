/*
 * Share-flow entry points. They check whether an Activity is a React Native page, open the share
 * home, share a camera list, share a device through three overloads and share by QR code.
 */
package com.hikvision.hikconnect.sdk.arouter.reactnative

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

import unnamed.CameraItem
import unnamed.DeviceBasicInfo

/**
 * Only isReactActivity returns a value. Every other method takes a Context and returns nothing.
 */
interface ShareReactService : IProvider {
    /**
     * 是否是ReactNative页面，用于分享时区分渠道
     */
    fun isReactActivity(activity: Activity): Boolean

    /**
     * 进入分享首页
     */
    fun gotoMyShare(context: Context, entry: String)
    /**
     * Unlike the gotoShareDevice overloads, this names a single channel by number and passes an
     * account string and an index as plain values.
     */
    fun gotoShareCameraList(
        context: Context,
        deviceSerial: String,
        accountString: String,
        channelNo: Int,
        enumIndex: Int
    )

    /**
     * 根据设备序列号分享
     */
    fun gotoShareDevice(context: Context, deviceSerial: String)

    /**
     * 根据设备信息分享
     */
    fun gotoShareDevice(context: Context, deviceInfo: DeviceBasicInfo)

    /**
     * 跳转分享(根据序列化和通道集合判断是1个摄像头还是多个摄像头分享)
     */
    fun gotoShareDevice(context: Context, deviceInfo: DeviceBasicInfo, channelList: List<CameraItem>)

    /**
     * 根据二维码分享
     */
    fun deviceShareByQrCode(context: Context, accountString: String);
}
