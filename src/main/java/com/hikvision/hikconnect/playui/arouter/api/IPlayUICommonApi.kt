package com.hikvision.hikconnect.playui.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.CameraItem
import unnamed.CameraPairProvider
import unnamed.DeviceBasicInfo

/** The play pages' common part: where they find devices and cameras the device list does not hold. */
interface IPlayUICommonApi : IProvider {
    fun setCameraPairProvider(provider: CameraPairProvider)

    fun findCameraPair(deviceSerial: String, index: Int): Pair<DeviceBasicInfo, CameraItem>?
}
