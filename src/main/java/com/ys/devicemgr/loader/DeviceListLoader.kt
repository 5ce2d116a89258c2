package com.ys.devicemgr.loader

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import com.ys.devicemgr.model.DeviceInfoExt
import com.ys.devicemgr.model.camera.CameraCacheInfo
import com.ys.devicemgr.model.camera.CameraInfoExt
import com.ys.devicemgr.model.filter.DeviceFilter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Loads the account's device list from the cloud in the background and tells the registered
 * listeners, on the main thread, what arrives. A restart while a load runs starts a new load whose
 * results replace the older one's; the older one's later results are dropped.
 */
class DeviceListLoader<T : DeviceInfoExt, R : CameraInfoExt>(
    private val application: Application,
    private val filters: Array<DeviceFilter>
) {
    private val listeners = CopyOnWriteArrayList<DeviceListListener<T, R>>()
    private val main = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()
    @Volatile
    private var generation = 0

    fun registerListener(listener: DeviceListListener<T, R>) {
        listeners.addIfAbsent(listener)
    }

    fun unregisterListener(listener: DeviceListListener<T, R>) {
        listeners.remove(listener)
    }

    /** Loads the list again from the cloud. */
    @Suppress("UNCHECKED_CAST")
    fun restart() {
        val current = ++generation
        executor.execute {
            notify(current) { onLoadDeviceStart() }
            val devices = try {
                DeviceRepository.getDeviceInfo().remote().orEmpty().filter { d -> filters.all { it.accept(d) } }
            } catch (e: Exception) {
                notify(current) { onLoadDeviceError(e) }
                notify(current) { onFinish() }
                return@execute
            }
            val deviceList = devices.map { DeviceManager.initParam.convertDeviceInfoExt(it) as T }
            notify(current) { onLoadDevice(deviceList.toMutableList()) }
            for (device in devices) {
                notify(current) { onLoadCameraStart(device.deviceSerial) }
                val cameras = CameraCacheInfo.get(device.deviceSerial).filter { it.signal == 1 }
                    .map { DeviceManager.initParam.convertCameraInfoExt(it) as R }
                notify(current) { onLoadCamera(device.deviceSerial, cameras.toMutableList()) }
            }
            notify(current) { onFinish() }
        }
    }

    private fun notify(current: Int, call: DeviceListListener<T, R>.() -> Unit) {
        main.post {
            if (current == generation) listeners.forEach { it.call() }
        }
    }
}
