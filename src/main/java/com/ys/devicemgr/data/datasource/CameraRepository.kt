package com.ys.devicemgr.data.datasource

import com.ys.devicemgr.model.camera.CameraCacheInfo
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.ezdatasource.BaseDataRequest

/**
 * The cameras of the account's devices: stored in memory (CameraCacheInfo), refreshed from the
 * cloud with their device. Channels without a video signal are left out unless asked for.
 */
object CameraRepository {

    /** The cameras of every device that have a signal. */
    @JvmStatic
    fun getCameraInfo(): BaseDataRequest<List<CameraInfo>, Exception> =
        object : BaseDataRequest<List<CameraInfo>, Exception>() {
            override fun rawLocal(preResult: List<CameraInfo>?) = CameraCacheInfo.getAll().filter { it.signal == 1 }

            override fun rawRemote(preResult: List<CameraInfo>?): List<CameraInfo> {
                DeviceRepository.fetch(null)
                return rawLocal(null)
            }
        }

    /** Every camera of the device, with or without a signal. */
    @JvmStatic
    fun getCameraInfoIgnoreSignal(deviceSerial: String): BaseDataRequest<List<CameraInfo>, Exception> =
        object : BaseDataRequest<List<CameraInfo>, Exception>() {
            override fun rawLocal(preResult: List<CameraInfo>?) = CameraCacheInfo.get(deviceSerial)

            override fun rawRemote(preResult: List<CameraInfo>?): List<CameraInfo> {
                DeviceRepository.fetch(deviceSerial)
                return rawLocal(null)
            }
        }

    /** One camera of the device. */
    @JvmStatic
    fun getCameraInfo(deviceSerial: String, channelNo: Int): BaseDataRequest<CameraInfo, Exception> =
        object : BaseDataRequest<CameraInfo, Exception>() {
            override fun rawLocal(preResult: CameraInfo?) = CameraCacheInfo.get(deviceSerial).firstOrNull { it.channelNo == channelNo }

            override fun rawRemote(preResult: CameraInfo?): CameraInfo? {
                DeviceRepository.fetch(deviceSerial)
                return rawLocal(null)
            }
        }
}
