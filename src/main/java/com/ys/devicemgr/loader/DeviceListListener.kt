package com.ys.devicemgr.loader

/**
 * Follows a load of the device list: the devices first, then each device's cameras, then the end.
 * Every call comes on the main thread; each one does nothing unless overridden.
 */
interface DeviceListListener<D, C> {
    fun onLoadDeviceStart() {}

    fun onLoadDeviceError(exception: Exception) {}

    fun onLoadDevice(deviceList: MutableList<D>?) {}

    fun onLoadCameraStart(deviceSerial: String?) {}

    fun onLoadCamera(deviceSerial: String?, cameraList: MutableList<C>?) {}

    fun onLoadCameraError(deviceSerial: String?, exception: Exception?) {}

    fun onFinish() {}
}
