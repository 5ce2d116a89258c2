package unnamed

import android.app.Activity
import com.hikvision.hikconnect.entrance.capture.BaseEntranceCaptureActivity

/** What a capture screen does once a permission it asked for is granted or denied. */
interface PermissionCallback {
    fun onGranted()
    fun onDenied()
}

/** The camera permission: granted, the preview starts; denied, the screen closes. */
class CameraPermissionCallback(private val owner: BaseEntranceCaptureActivity) : PermissionCallback {
    override fun onGranted() = owner.startCapturePreview()
    override fun onDenied() = owner.finish()
}

/** The storage permission (the picture is written to a file): denied, the screen closes. */
class StoragePermissionCallback(private val owner: Activity) : PermissionCallback {
    override fun onGranted() {}
    override fun onDenied() = owner.finish()
}
