/*
 * Adapts a request for CameraInfo into one for CameraInfoExt. Every access path (local, remote,
 * combined, reactive and asynchronous) is delegated to the wrapped request, and each result is
 * converted with DeviceManager.initParam.convertCameraInfoExt. A null inner result is returned as
 * null without conversion. Asynchronous calls wrap the caller's listener in a camera-specific
 * adapter. DeviceManager.init must run first, because reading the lateinit initParam earlier
 * throws.
 */
package com.ys.devicemgr

import com.google.common.base.Optional
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.devicemgr.model.camera.CameraInfoExt
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

import io.reactivex.Observable

/**
 * 将通道请求的结果转换为扩展通道类型
 */
internal class CameraDataRequest(private val innerDataRequest: BaseDataRequest<CameraInfo, Exception>) :
    BaseDataRequest<CameraInfoExt, Exception>() {

    companion object {
        /**
         * An absent Optional stays absent. A present one is converted, and fromNullable turns a
         * null conversion result back into absent, so the stream never emits a null value.
         */
        private fun mapRemoteOptional(deviceInfo: Optional<CameraInfo>): Optional<CameraInfoExt> {
            val cameraInfo: CameraInfoExt? =
                if (deviceInfo.isPresent) DeviceManager.initParam.convertCameraInfoExt(
                    deviceInfo.get()
                ) else null
            return Optional.fromNullable(cameraInfo)
        }
    }


    override fun localRemote(): CameraInfoExt? {
        val d = innerDataRequest.localRemote() ?: return null
        return DeviceManager.initParam.convertCameraInfoExt(d)
    }

    override fun remoteLocal(): CameraInfoExt? {
        val d = innerDataRequest.remoteLocal() ?: return null
        return DeviceManager.initParam.convertCameraInfoExt(d)
    }

    override fun rxRemote(): Observable<Optional<CameraInfoExt>> {
        return innerDataRequest.rxRemote().map { mapRemoteOptional(it) }
    }

    override fun get(): CameraInfoExt? {
        val d = innerDataRequest.get() ?: return null
        return DeviceManager.initParam.convertCameraInfoExt(d)
    }


    /**
     * The inner request reports CameraInfo, so the adapter listener receives that and forwards to
     * the caller's listener.
     */
    override fun asyncGet(listener: AsyncListener<CameraInfoExt, Exception>?) {
        innerDataRequest.asyncGet(CameraAsyncListener(listener))
    }

    /**
     * preResult is not used; the value comes from the inner request's local() alone.
     */
    override fun rawLocal(preResult: CameraInfoExt?): CameraInfoExt? {
        val b = innerDataRequest.local() ?: return null
        return DeviceManager.initParam.convertCameraInfoExt(b)
    }

    /**
     * preResult is ignored here as well, and the inner request's remote() supplies the value.
     */
    override fun rawRemote(preResult: CameraInfoExt?): CameraInfoExt? {
        val d = innerDataRequest.remote() ?: return null
        return DeviceManager.initParam.convertCameraInfoExt(d)
    }

    override fun asyncRemote(listener: AsyncListener<CameraInfoExt, Exception>?) {
        innerDataRequest.asyncRemote(CameraRemoteAsyncListener(listener))
    }

    /**
     * This overload takes a non-null flow listener, whereas the plain listener overloads above
     * accept null.
     */
    override fun asyncGet(listener: AsyncFlowListener<CameraInfoExt, Exception>) {
        innerDataRequest.asyncGet(CameraAsyncFlowListener(listener))
    }
}
