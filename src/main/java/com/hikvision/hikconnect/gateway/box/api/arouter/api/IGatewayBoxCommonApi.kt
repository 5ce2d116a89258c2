package com.hikvision.hikconnect.gateway.box.api.arouter.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.gateway.box.api.bean.AgencyAlarmBean
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import unnamed.CameraItem
import unnamed.CameraStatus
import unnamed.DeviceBasicInfo
import unnamed.d11

/**
 * Every lookup is keyed by deviceSerial; per-camera lookups also take channelNum.
 */
interface IGatewayBoxCommonApi : IProvider {

    fun getDeviceStatusMap(): HashMap<String, Int>

    /**
     * May be null, so callers must handle a missing model.
     */
    fun getDeviceModel(deviceSerial: String): DeviceModel?

    fun getDeviceStatusAsync(deviceSerial: String, callback: (Int) -> Unit): d11

    fun getCameraCount(deviceSerial: String): Int

    fun getDeviceInfo(deviceSerial: String): DeviceInfoEx?

    fun navigateToDevice(context: Context, deviceSerial: String)

    fun startDevicePreview(deviceSerial: String, context: Context)

    /**
     * The Boolean result comes only through callback; the returned object does not carry the
     * outcome.
     */
    fun refreshDeviceStatus(deviceSerial: String, callback: (Boolean) -> Unit): d11

    fun getDeviceName(deviceSerial: String): String?

    fun getCameraStatus(deviceSerial: String, channelNum: Int): CameraStatus

    /**
     * Nullable: there may be no session id to return.
     */
    fun getLoginSessionId(): String?

    fun checkDeviceUpgrade(deviceSerial: String, callback: (Boolean) -> Unit): d11

    /**
     * The String result is delivered through callback, not returned.
     */
    fun requestDeviceString(deviceSerial: String, callback: (String) -> Unit): d11

    fun getDeviceAlias(deviceSerial: String): String?

    fun openDeviceSettings(context: Context, deviceSerial: String, extra: String?)

    fun removeDevice(deviceSerial: String)

    /**
     * Nullable; a camera lookup by serial and channel can come back empty.
     */
    fun getCameraInfo(deviceSerial: String, channelNum: Int): CameraItem?

    fun getChannelInfo(deviceSerial: String): DeviceBasicInfo?

    fun getCachedCameraInfo(deviceSerial: String, channelNum: Int): CameraItem?

    fun getChannelList(deviceSerial: String): List<DeviceBasicInfo>

    fun setAlarmEnabledAsync(deviceSerial: String, callback: (Boolean) -> Unit): d11

    fun isDeviceShared(deviceSerial: String): Boolean

    fun getChannelInfoByIndex(deviceSerial: String): DeviceBasicInfo?

    fun requestChannelAsync(deviceSerial: String, channelNum: Int, callback: (Boolean) -> Unit): d11

    fun getCloudDeviceId(deviceSerial: String): String?

    fun findCameraInfo(deviceSerial: String, channelNum: Int): CameraItem?

    fun getSimpleDeviceCameraPair(deviceSerial: String, channelNum: Int): SimpleDeviceCameraPair?

    fun setDeviceEnabledAsync(deviceSerial: String, enabled: Boolean, callback: (Boolean) -> Unit): d11

    fun getDeviceSerialAlias(deviceSerial: String): String?

    fun getAlarmConfig(deviceSerial: String, callback: (AgencyAlarmBean?) -> Unit): d11

    /**
     * Nullable Boolean, so null must be checked apart from false.
     */
    fun getDeviceFlag(deviceSerial: String): Boolean?

    fun getDeviceSwitch(deviceSerial: String): Boolean?

}
