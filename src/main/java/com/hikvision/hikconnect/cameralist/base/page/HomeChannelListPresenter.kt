package com.hikvision.hikconnect.cameralist.base.page

import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener
import unnamed.R

/**
 * The home page's lists: show the devices that the device list loads, and load it again when the
 * page is made. Tapping a camera opens its live view.
 */
open class HomeChannelListPresenter(view: BaseChannelListContract.View) : BaseChannelListPresenter(view),
    DeviceListListener<DeviceInfoExt, CameraInfoExt> {

    // Read on each use: the base class's constructor may already call onCreate.
    private val loader
        get() = DeviceManager.getListLoader<DeviceInfoExt, CameraInfoExt>()

    override val isRefreshEnabled: Boolean
        get() = true

    override val isSelectionEnabled: Boolean
        get() = false

    override fun onCreate() {
        super.onCreate()
        loader.registerListener(this)
        loader.restart()
    }

    override fun onDestroy() {
        loader.unregisterListener(this)
        super.onDestroy()
    }

    override fun onLoadDevice(deviceList: MutableList<DeviceInfoExt>?) = baseView.refreshList()

    override fun onLoadCamera(deviceSerial: String?, cameraList: MutableList<CameraInfoExt>?) = baseView.refreshList()

    override fun onLoadDeviceError(exception: Exception) = baseView.showToast(R.string.channel_list_load_failed)
}
