/*
 * Defines a download processor contract. A caller fills a DownloadTaskParams, passes it and a
 * callback Handler to the processor, then calls start and later stop. DownloadTaskParams holds
 * device and camera parameters, a time range, image and thumbnail paths and reserved strings.
 * bindDeviceAndCamera fills its device and camera parameters by passing arbitrary objects to the
 * IPlayerCommonApi service, which it reaches through ARouter.
 */
package com.hikvision.hikconnect.ysplayer.api.processor

import android.os.Handler

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam

/**
 * desc   : 媒体资源下载处理器
 */
interface IMediaDownloadProcessor {

    /**
     * 下载任务参数
     */
    class DownloadTaskParams {
        /**
         * Defaults to true and appears in describe under the label isCreate.
         */
        internal var created = true
        var createTime: Long = 0
        var deviceParam: DeviceParam? = null
        var cameraParam: CameraParam? = null
        var thumbnailsPathByPlay: String? = null
        /**
         * Nullable, so an unset start or stop time prints as null in describe rather than as 0.
         */
        var startTime: Long? = null
        var stopTime: Long? = null
        var thumbnailsPath: String? = null
        var imagePath: String? = null
        var reserved1: String? = null
        var reserved2: String? = null
        var reserved3: String? = null

        /**
         * Builds a one-line log summary. Serial and camera id come from cameraParam and print as
         * null when it is absent, and deviceParam, imagePath and the reserved fields are left out.
         */
        internal fun describe(): String = "isCreate:$created, " +
                "createTime:$createTime, " +
                "thumbnailsPathByPlay:$thumbnailsPathByPlay, " +
                "deviceSerial:${cameraParam?.deviceSerial}, " +
                "cameraId:${cameraParam?.cameraId}, " +
                "startTime:$startTime, " +
                "stopTime:$stopTime, " +
                "thumbnailsPath:$thumbnailsPath "

        /**
         * 绑定设备和通道信息
         */
        fun bindDeviceAndCamera(deviceInfo: Any, cameraInfo: Any) {
            // If the navigation call yields null, the safe call gives null and deviceParam is
            // overwritten with null instead of keeping its old value.
            val deviceInfoMsg = ARouter.getInstance()
                .navigation(IPlayerCommonApi::class.java)
                ?.convertDevice(deviceInfo)
            deviceParam = deviceInfoMsg
            // The service is looked up a second time for the camera, and cameraParam is likewise
            // replaced even when the result is null.
            val cameraInfoMsg = ARouter.getInstance()
                .navigation(IPlayerCommonApi::class.java)
                ?.convertCamera(cameraInfo)
            cameraParam = cameraInfoMsg
        }
    }

    /**
     * 设置下载参数
     */
    fun setDownloadParam(downloadParam: DownloadTaskParams)

    /**
     * 设置回调handler
     */
    fun setCallbackHandler(callHandler: Handler)

    /**
     * 开始下载
     */
    fun start()

    /**
     * 停止下载
     */
    fun stop()
}
