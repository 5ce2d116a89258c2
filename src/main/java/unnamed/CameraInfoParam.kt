package unnamed

import android.util.Log
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ConvertStreamParam
import java.io.File

/**
 * A camera of the account as the player's parameter. Captures and recordings go to the app's
 * album folders (Pictures and Videos, thumbnails beside them), named by serial, channel and time.
 */
class CameraInfoParam(private val camera: CameraInfoEx) : CameraParam {

    override val deviceSerial: String get() = camera.getDeviceSerial()
    override val channelNo: Int get() = camera.getChannelNo()
    override val cameraId: String get() = "$deviceSerial-$channelNo"
    /** 0 fluent, 1 balanced, 2 HD, 3 super; balanced until another is asked. */
    override var videoLevel: Int
        get() = DeviceInfoParam.videoLevels[cameraId] ?: 1
        set(value) {
            DeviceInfoParam.videoLevels[cameraId] = value
        }
    /** 1 main stream for HD and above, else 2 sub stream. */
    override val streamType: Int get() = if (videoLevel >= 2) 1 else 2
    override val streamBizUrl: String? = null
    override val vtmIp: String? get() = DeviceInfoParam.vtmServers[cameraId]?.first
    override val vtmPort: Int? get() = DeviceInfoParam.vtmServers[cameraId]?.second
    override val voiceChannelNo: Int get() = channelNo
    override val isShared: Boolean get() = camera.getRemotePlayPermission() == 0
    override val isForceStreamTypeVtdu: Boolean = false
    override val convertStreamParam: ConvertStreamParam? = null

    override fun getCaptureFilePath(time: Long): Array<String?> = paths("Pictures", time)

    override fun getRecordFilePath(time: Long): Array<String?> = paths("Videos", time)

    override fun onCaptureSuccess(picturePath: String, thumbnailPath: String, time: Long) {
        Log.i(TAG, "capture $cameraId: $picturePath")
    }

    override fun onRecordStartSuccess(videoPath: String, thumbnailPath: String, time: Long) {
        Log.i(TAG, "record started $cameraId: $videoPath")
    }

    override fun onRecordStop(videoPath: String, thumbnailPath: String, success: Boolean) {
        Log.i(TAG, "record stopped $cameraId: $videoPath kept:$success")
    }

    /** {file, thumbnail} without suffix; null entries when the folder cannot be made. */
    private fun paths(kind: String, time: Long): Array<String?> {
        val app = CustomApplication.getApplication()
        val root = app.getExternalFilesDir(null) ?: app.filesDir
        val name = "${deviceSerial}_${channelNo}_$time"
        val dir = File(root, kind)
        val thumbs = File(dir, "thumbnails")
        return arrayOf(
            File(dir, name).path.takeIf { dir.isDirectory || dir.mkdirs() },
            File(thumbs, name).path.takeIf { thumbs.isDirectory || thumbs.mkdirs() }
        )
    }

    companion object {
        private const val TAG = "CameraInfoParam"
    }
}
