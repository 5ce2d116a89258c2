package com.hikvision.hikconnect.cameralist.base.page

import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener
import com.hikvision.hikconnect.sdk.eventbus.LoginEvent
import com.hikvision.hikconnect.sdk.eventbus.LogoutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.R

/**
 * The home page's lists: show the devices that the device list loads, and load it again when the
 * page is made and when a user signs in; a sign-out empties them. Tapping a camera opens its live
 * view.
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
        EventBus.getDefault().register(this)
        loader.restart()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        loader.unregisterListener(this)
        super.onDestroy()
    }

    /** Another user signed in: that user's devices are loaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) = loader.restart()

    /** The user signed out: the list forgets the devices. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        DeviceManager.clearCache()
        baseView.refreshList()
    }

    override fun onLoadDevice(deviceList: MutableList<DeviceInfoExt>?) = baseView.refreshList()

    override fun onLoadCamera(deviceSerial: String?, cameraList: MutableList<CameraInfoExt>?) = baseView.refreshList()

    override fun onLoadDeviceError(exception: Exception) = baseView.showToast(R.string.channel_list_load_failed)
}
