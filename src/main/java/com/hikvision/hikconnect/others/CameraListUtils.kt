package com.hikvision.hikconnect.others

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import unnamed.CameraItem

/**
 * The account's devices and cameras as the device list holds them, and conversions between
 * cameras and device/channel pairs.
 */
object CameraListUtils {

    @JvmStatic
    fun getDeviceList(): List<DeviceInfoEx> = DeviceManager.getDevice<DeviceInfoExt>().map { it.deviceInfoEx }

    @JvmStatic
    fun getCameraList(): List<CameraInfoEx> = getDeviceList().flatMap { it.cameraListObj }

    /** The cameras whose recordings the account may play: all of its own devices' cameras, and
     *  those of shared devices with the playback permission. */
    @JvmStatic
    fun getPlaybackCameraList(): List<CameraInfoEx> =
        getDeviceList().flatMap { d -> d.cameraListObj.filter { !d.isShared() || it.remotePlayPermission == 1 } }

    @JvmStatic
    fun camerasToPairs(cameras: List<CameraItem>): List<SimpleDeviceCameraPair> =
        cameras.map { SimpleDeviceCameraPair(it.getDeviceSerial(), it.getChannelNo()) }

    @JvmStatic
    fun toDeviceCameraPairs(cameras: List<CameraItem>): List<SimpleDeviceCameraPair> = camerasToPairs(cameras)

    /** The cameras of the list that the pairs name, in the pairs' order. */
    @JvmStatic
    fun pairsToCameras(pairs: List<SimpleDeviceCameraPair>): List<CameraInfoEx> {
        val cameras = getCameraList()
        return pairs.mapNotNull { p -> cameras.firstOrNull { it.getDeviceSerial() == p.deviceSerial && it.getChannelNo() == p.channelNo } }
    }
}
