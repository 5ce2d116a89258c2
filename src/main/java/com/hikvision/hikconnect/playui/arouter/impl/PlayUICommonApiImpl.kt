package com.hikvision.hikconnect.playui.arouter.impl

import android.content.Context
import com.hikvision.hikconnect.playui.arouter.api.IPlayUICommonApi
import unnamed.CameraItem
import unnamed.CameraPairProvider
import unnamed.DeviceBasicInfo

/** Keeps the providers of devices and cameras beyond the device list (/playui/common/service). */
class PlayUICommonApiImpl : IPlayUICommonApi {

    private val providers = LinkedHashSet<CameraPairProvider>()

    override fun init(context: Context?) {
    }

    @Synchronized
    override fun setCameraPairProvider(provider: CameraPairProvider) {
        providers.removeAll { it.javaClass == provider.javaClass }
        providers.add(provider)
    }

    @Synchronized
    override fun findCameraPair(deviceSerial: String, index: Int): Pair<DeviceBasicInfo, CameraItem>? =
        providers.firstNotNullOfOrNull { it.provide(deviceSerial, index) }
}
