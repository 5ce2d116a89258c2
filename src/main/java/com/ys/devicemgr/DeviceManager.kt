/*
 * Singleton entry point for device and camera queries. It keeps the Application and InitParam
 * given to init and converts repository results to extended types through initParam. init must
 * precede every other call because both fields are lateinit. Single-item queries return
 * DataRequest wrappers that convert when read. List queries read local data at once and convert
 * each element. The list loader is created on first request and then shared.
 */
package com.ys.devicemgr

import android.app.Application

import com.ys.devicemgr.data.datasource.CameraRepository
import com.ys.devicemgr.data.datasource.DeviceRepository
import com.ys.devicemgr.loader.DeviceListLoader
import com.ys.devicemgr.model.DeviceCacheInfo
import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.DeviceInfoExt
import com.ys.devicemgr.model.camera.CameraCacheInfo
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.devicemgr.model.camera.CameraInfoExt
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.DataRequest

import kotlin.jvm.JvmStatic

object DeviceManager {

    internal lateinit var application: Application
    lateinit var initParam: InitParam

    //缓存加载
    private var _listLoader: DeviceListLoader<DeviceInfoExt,CameraInfoExt>? = null

    @JvmStatic
    fun init(application: Application, initParam: InitParam) {
        this.application = application
        this.initParam = initParam
    }

    @JvmStatic
    fun clearCache() {
        DeviceCacheInfo.clearCache()
        CameraCacheInfo.clearCache()
    }

    @JvmStatic
    fun <T : DeviceInfoExt> getDevice(): List<T> {
        // Reads only local data and throws if local() returns null. The cast to T is unchecked, so
        // a mismatched T fails only where an element is used.
        return DeviceRepository.getDeviceInfo().local()!!.map {
            initParam.convertDeviceInfoExt(it) as T
        }
    }

    /**
     * 获取单个设备信息，结果转换为扩展设备类型
     */
    @JvmStatic
    fun <T : DeviceInfoExt> getDevice(deviceSerial: String?): DataRequest<T, Exception> {
        // Only the single-device lookup passes initParam's filters; the camera lookup by serial
        // and channel passes none.
        val filters = initParam.getAllFilters()
        val d = DeviceRepository.getDeviceInfo(deviceSerial, *filters)
        return DeviceDataRequest(d as BaseDataRequest<DeviceInfo, Exception>) as DataRequest<T, Exception>
    }

    @JvmStatic
    fun <T : CameraInfoExt> getCamera(): List<T> {
        return CameraRepository.getCameraInfo().local()!!
            .map { initParam.convertCameraInfoExt(it) as T }
    }


    /**
     * 通道信息，不考虑其他过滤器
     */
    @JvmStatic
    fun <T : CameraInfoExt> getCameraInfoIgnoreSignal(deviceSerial: String): List<T> {
        // The repository call takes just the serial, and the result is read locally and converted
        // element by element like getCamera().
        return CameraRepository.getCameraInfoIgnoreSignal(deviceSerial).local()!!
            .map { initParam.convertCameraInfoExt(it) as T }
    }

    /**
     * 获取共享的设备列表加载器，首次调用时创建
     */
    @JvmStatic
    fun <T : DeviceInfoExt, R : CameraInfoExt> getListLoader(): DeviceListLoader<T, R> {
        if (_listLoader == null) {
            // Filters are read once, at creation, and later callers get this same instance
            // whatever T and R they ask for.
            _listLoader = DeviceListLoader(application, initParam.getAllFilters())
        }
        return _listLoader as DeviceListLoader<T, R>
    }




    /**
     * 获取单个通道信息，结果转换为扩展通道类型
     */
    @JvmStatic
    fun <T : CameraInfoExt> getCamera(deviceSerial: String, channelNo: Int): DataRequest<T, Exception> {
        // No filters are passed here, unlike getDevice(deviceSerial).
        val c = CameraRepository.getCameraInfo(deviceSerial, channelNo)
        return CameraDataRequest(c as BaseDataRequest<CameraInfo, Exception>) as DataRequest<T, Exception>
    }


}
