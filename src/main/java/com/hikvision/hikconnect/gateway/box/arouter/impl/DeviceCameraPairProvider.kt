/*
 * Resolves a device serial and camera index to the locally stored device info and camera info used
 * by the player. It returns null unless both are found, so callers never get half a pair.
 */
package com.hikvision.hikconnect.gateway.box.arouter.impl

import unnamed.AgencyCameraQuery
import unnamed.AgencyDeviceQuery
import unnamed.CameraItem
import unnamed.CameraPairProvider
import unnamed.DeviceBasicInfo

class DeviceCameraPairProvider : CameraPairProvider {

    override fun provide(deviceSerial: String, index: Int): Pair<DeviceBasicInfo, CameraItem>? {
        val local = AgencyDeviceQuery(deviceSerial).local()
        val deviceBasicInfo = local?.agencyDeviceInfoEx

        val local1 = AgencyCameraQuery(deviceSerial, index).local()

        val cameraItem = local1?.agencyCameraInfoEx

        return if (deviceBasicInfo == null || cameraItem == null) null else Pair(
            deviceBasicInfo,
            cameraItem
        )
    }

}
