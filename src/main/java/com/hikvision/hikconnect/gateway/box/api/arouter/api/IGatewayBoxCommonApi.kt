/*
 * Contract, fetched through ARouter, that gives other modules access to gateway box devices, their
 * cameras and channels, alarm settings and screens. Methods that talk to a device or server take a
 * callback and return a Disposable, which the caller keeps in order to cancel the work. Plain
 * getters answer at once and return null where a lookup can miss.
 */
package com.hikvision.hikconnect.gateway.box.api.arouter.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.gateway.box.api.bean.AgencyAlarmBean
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import io.reactivex.disposables.Disposable
import unnamed.CameraItem
import unnamed.CameraStatusInfo
import unnamed.DeviceBasicInfo

interface IGatewayBoxCommonApi : IProvider {

    /**
     * The map itself may be null, so callers must handle a null map as well as a missing key.
     */
    fun getDeviceStatusMap(): HashMap<String, Int>?

    fun getDeviceModel(serial: String): DeviceModel?

    fun getDeviceStatusAsync(deviceSerial: String, callBack: Function1<Int, Unit>): Disposable

    fun getCameraCount(serial: String): Int

    fun getDeviceInfo(serial: String): DeviceInfoEx?

    fun navigateToDevice(context: Context, deviceSerial: String)

    fun startDevicePreview(deviceSerial: String, context: Context)

    /**
     * The callback reports success as a Boolean; disposing the returned handle when the caller's
     * screen goes away stops the callback from firing afterwards.
     */
    fun refreshDeviceStatus(boxSerial: String, callBack: Function1<Boolean, Unit>): Disposable

    fun getCameraStatus(serial: String, channelNo: Int): CameraStatusInfo?

    fun getLoginSessionId(): String?

    fun checkDeviceUpgrade(deviceSerial: String, callBack: Function1<Boolean, Unit>): Disposable

    fun getDeviceNameAsync(deviceSerial: String, callBack: Function1<String, Unit>): Disposable

    fun getDeviceAlias(serial: String): String?

    fun openDeviceSettings(context: Context, deviceName: String, deviceSerial: String)

    fun removeDevice(serial: String)

    fun getCameraInfo(serial: String, channelNo: Int): CameraItem?

    fun getChannelInfo(serial: String): DeviceBasicInfo?

    fun getCachedCameraInfo(serial: String, channelNo: Int): CameraItem?

    fun getChannelList(boxSerial: String): MutableList<DeviceBasicInfo>?

    fun setAlarmEnabledAsync(deviceSerial: String, callBack: Function1<Boolean, Unit>): Disposable

    fun isDeviceShared(deviceSerial: String): Boolean

    fun getChannelInfoByIndex(serial: String): DeviceInfoEx?

    fun setChannelEnabledAsync(deviceSerial: String, channelNo: Int, callBack: Function1<Boolean, Unit>): Disposable

    /**
     * The return type is a non-null String, so implementations must supply a value even for a
     * device they cannot find.
     */
    fun getDeviceCloudId(deviceSerial: String): String

    fun getDeviceVersion(deviceSerial: String): String

    fun getCameraInfoById(boxSerial: String, channelNo: Int): CameraItem?

    fun getCameraPair(serial: String, channelNo: Int): SimpleDeviceCameraPair

    fun setCameraEnabledAsync(deviceSerial: String, enabled: Boolean, callBack: Function1<Boolean, Unit>): Disposable

    fun getDeviceSerialAlias(serial: String): String?

    fun getAlarmConfig(deviceSerial: String, callBack: Function1<AgencyAlarmBean?, Unit>): Disposable

    /**
     * Nullable Boolean, so callers must treat null separately from false.
     */
    fun isSupportDoorControl(deviceSerial: String): Boolean?

    fun isAlarmEnabled(serial: String): Boolean
}
