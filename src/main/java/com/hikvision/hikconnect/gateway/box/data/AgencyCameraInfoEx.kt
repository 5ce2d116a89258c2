/*
 * Presents a camera reached through a gateway box as a CameraInfoEx: name, serial and channel come
 * from the wrapped AgencyCameraInfo, while video levels go to the box's own camera and online
 * state to the box device. Both box records are read lazily from DeviceManager's local store. If
 * those box records are absent, the level getters return -2, the setters do nothing and the camera
 * reads as offline.
 */
package com.hikvision.hikconnect.gateway.box.data

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyCameraInfo
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.camera.VideoQualityInfo

class AgencyCameraInfoEx(private val agencyCameraInfo: AgencyCameraInfo) : CameraInfoEx(), ProguardFree {

    val boxSerial: String
        get() = agencyCameraInfo.boxSerial

    val boxChannel: Int
        get() = agencyCameraInfo.connectionChannel

    /**
     * Keyed by the box serial and connectionChannel rather than this camera's own serial and
     * channel; by lazy also caches a null, so a box record stored later is not seen by this
     * instance.
     */
    private val boxCameraInfoExt: CameraInfoExt? by lazy {
        DeviceManager.getCamera<CameraInfoExt>(boxSerial, boxChannel).local() as CameraInfoExt?
    }

    /**
     * Null if the box has no local device record.
     */
    private val boxDeviceInfoExt: DeviceInfoExt? by lazy {
        DeviceManager.getDevice<DeviceInfoExt>(boxSerial).local()
    }

    private var boxCameraInfoEx: CameraInfoEx? = null
        get() {
            if(field == null){
                field = boxCameraInfoExt?.cameraInfoEx
            }
            return field
        }

    private var boxDeviceInfoEx: DeviceInfoEx? = null
        get() {
            if(field == null){
                field = boxDeviceInfoExt?.deviceInfoEx
            }
            return field
        }

    override var cameraInfoExt: CameraInfoExt? = null
        get() {
            return boxCameraInfoExt
        }

    val deviceIndex: String
        get() = agencyCameraInfo.deviceIndex

    override val cameraName: String
        get() = agencyCameraInfo.channelName

    override fun getDeviceAddType(): Int {
        return 2
    }

    override fun getDeviceSerial(): String {
        return agencyCameraInfo.deviceSerial
    }

    override fun getChannelNo(): Int = agencyCameraInfo.channelNo

    override fun getPreVideoLevel(): Int {
        return boxCameraInfoEx?.getPreVideoLevel() ?: -2
    }

    override fun getVideoLevel(): Int {
        return boxCameraInfoEx?.getVideoLevel() ?: -2
    }

    override fun getVideoQualityInfo(videoLevel: Int): VideoQualityInfo? {
        return boxCameraInfoEx?.cameraInfoExt?.cameraInfo?.getVideoQualityInfo(videoLevel)
    }

    override val isOnline: Boolean get() {
        // Copied to a local so Kotlin can smart-cast it, which the custom getter prevents on the
        // property itself.
        val boxDeviceInfoEx = boxDeviceInfoEx
        if(boxDeviceInfoEx == null || !boxDeviceInfoEx.isOnline){
            return false
        }

        // The box must be online first; then channelStatus 1 or -1 counts as online, and any other
        // value, e.g. 0, reads as offline.
        return agencyCameraInfo.channelStatus == 1 || agencyCameraInfo.channelStatus == -1
    }

    override fun setPreVideoLevel(preVideoLevel: Int) {
        boxCameraInfoEx?.setPreVideoLevel(preVideoLevel)
    }

    override fun setVideoLevel(videoLevel: Int) {
        // Unlike setPreVideoLevel, which calls the box camera's setter, this writes videoLevel
        // straight onto the box camera's cameraInfo.
        boxCameraInfoEx?.cameraInfo?.videoLevel = videoLevel
    }
}
