/*
 * Six adapters let a device-manager request that yields cloud DeviceInfo or CameraInfo report to a
 * caller's listener typed for the app's DeviceInfoExt or CameraInfoExt. Each result passes through
 * the converter held by DeviceManager.initParam. The plain listeners keep the request's From. The
 * Remote variants report From.REMOTE whatever the source. The flow variants need a non-null
 * listener; the others silently drop results and errors when theirs is null.
 */
package com.ys.devicemgr

import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.DeviceInfoExt
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.devicemgr.model.camera.CameraInfoExt
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/*
 * Listeners that hand a request's cloud records on to the caller's listener as the app's types
 * (DeviceManager.initParam converts them); errors pass unchanged.
 */

private fun device(d: DeviceInfo?): DeviceInfoExt? = d?.let { DeviceManager.initParam.convertDeviceInfoExt(it) }

/**
 * A null record returns null straight away, so initParam's converter only sees real records.
 */
private fun camera(c: CameraInfo?): CameraInfoExt? = c?.let { DeviceManager.initParam.convertCameraInfoExt(it) }

/**
 * Forwards the converted device together with the From the request gave.
 */
internal class DeviceAsyncListener(private val listener: AsyncListener<DeviceInfoExt, Exception>?) : AsyncListener<DeviceInfo, Exception>() {
    override fun onResult(result: DeviceInfo?, from: From) { listener?.onResult(device(result), from) }

    /**
     * Errors reach the caller as they are, neither wrapped nor converted.
     */
    override fun onError(error: Exception) { listener?.onError(error) }
}

internal class DeviceRemoteAsyncListener(private val listener: AsyncListener<DeviceInfoExt, Exception>?) : AsyncListener<DeviceInfo, Exception>() {
    /**
     * Reports From.REMOTE even when the request answered from local storage.
     */
    override fun onResult(result: DeviceInfo?, from: From) { listener?.onResult(device(result), From.REMOTE) }

    override fun onError(error: Exception) { listener?.onError(error) }
}

/**
 * Takes a non-null listener, so every result and error is forwarded.
 */
internal class DeviceAsyncFlowListener(private val listener: AsyncFlowListener<DeviceInfoExt, Exception>) : AsyncFlowListener<DeviceInfo, Exception>() {
    override fun onResult(result: DeviceInfo?, from: From) { listener.onResult(device(result), from) }

    override fun onError(error: Exception) { listener.onError(error) }
}

internal class CameraAsyncListener(private val listener: AsyncListener<CameraInfoExt, Exception>?) : AsyncListener<CameraInfo, Exception>() {
    override fun onResult(result: CameraInfo?, from: From) { listener?.onResult(camera(result), from) }

    override fun onError(error: Exception) { listener?.onError(error) }
}

internal class CameraRemoteAsyncListener(private val listener: AsyncListener<CameraInfoExt, Exception>?) : AsyncListener<CameraInfo, Exception>() {
    /**
     * Like the device variant, this stamps From.REMOTE on every camera result.
     */
    override fun onResult(result: CameraInfo?, from: From) { listener?.onResult(camera(result), From.REMOTE) }

    override fun onError(error: Exception) { listener?.onError(error) }
}

/**
 * Takes a non-null listener, so camera results always reach it.
 */
internal class CameraAsyncFlowListener(private val listener: AsyncFlowListener<CameraInfoExt, Exception>) : AsyncFlowListener<CameraInfo, Exception>() {
    override fun onResult(result: CameraInfo?, from: From) { listener.onResult(camera(result), from) }

    override fun onError(error: Exception) { listener.onError(error) }
}
