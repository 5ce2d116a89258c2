/*
 * Adapts a request for DeviceInfo into one for DeviceInfoExt. Each read path is forwarded to the
 * wrapped request, and results are converted with DeviceManager.initParam.convertDeviceInfoExt.
 * Null inner results short-circuit to null. Reactive results are mapped inside their Optional, and
 * asynchronous calls hand the inner request a device-specific wrapper around the caller's
 * listener. As with the camera variant, DeviceManager.init has to run before any method here,
 * because initParam is lateinit.
 */
package com.ys.devicemgr

import com.google.common.base.Optional
import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.DeviceInfoExt
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

import io.reactivex.Observable

/**
 * 将设备请求的结果转换为扩展设备类型
 */
internal class DeviceDataRequest(private val innerDataRequest: BaseDataRequest<DeviceInfo, Exception>) :
    BaseDataRequest<DeviceInfoExt, Exception>() {

    companion object {
        /**
         * Present values are converted. Absent ones, and conversions that return null, both come
         * out as Optional.absent() through fromNullable.
         */
        private fun mapRemoteOptional(deviceInfo: Optional<DeviceInfo>): Optional<DeviceInfoExt> {
            val deviceInfoExt: DeviceInfoExt? =
                if (deviceInfo.isPresent) DeviceManager.initParam.convertDeviceInfoExt(
                    deviceInfo.get()
                ) else null
            return Optional.fromNullable(deviceInfoExt)
        }
    }

    override fun localRemote(): DeviceInfoExt? {
        val d = innerDataRequest.localRemote() ?: return null
        return DeviceManager.initParam.convertDeviceInfoExt(d)
    }

    override fun remoteLocal(): DeviceInfoExt? {
        val d = innerDataRequest.remoteLocal() ?: return null
        return DeviceManager.initParam.convertDeviceInfoExt(d)
    }

    override fun rxRemote(): Observable<Optional<DeviceInfoExt>> {
        return innerDataRequest.rxRemote().map { mapRemoteOptional(it) }
    }

    override fun get(): DeviceInfoExt? {
        val d = innerDataRequest.get() ?: return null
        return DeviceManager.initParam.convertDeviceInfoExt(d)
    }

    /**
     * The wrapper listener sits between the inner DeviceInfo callback and the caller's
     * DeviceInfoExt listener.
     */
    override fun asyncGet(listener: AsyncListener<DeviceInfoExt, Exception>?) {
        innerDataRequest.asyncGet(DeviceAsyncListener(listener))
    }

    /**
     * The previous result passed in is ignored, and only the inner local() value is converted.
     */
    override fun rawLocal(preResult: DeviceInfoExt?): DeviceInfoExt? {
        val b = innerDataRequest.local() ?: return null
        return DeviceManager.initParam.convertDeviceInfoExt(b)
    }

    /**
     * Likewise ignores preResult and converts whatever the inner remote() returns.
     */
    override fun rawRemote(preResult: DeviceInfoExt?): DeviceInfoExt? {
        val d = innerDataRequest.remote() ?: return null
        return DeviceManager.initParam.convertDeviceInfoExt(d)
    }

    override fun asyncRemote(listener: AsyncListener<DeviceInfoExt, Exception>?) {
        innerDataRequest.asyncRemote(DeviceRemoteAsyncListener(listener))
    }

    /**
     * Flow-listener overload: the caller's listener is non-null here and is wrapped in a
     * DeviceAsyncFlowListener.
     */
    override fun asyncGet(listener: AsyncFlowListener<DeviceInfoExt, Exception>) {
        innerDataRequest.asyncGet(DeviceAsyncFlowListener(listener))
    }


}
