// Stands in for the phone's camera (a device): a preview that shows nothing, a capture that delivers a small JPEG.
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Camera
import android.view.View
import com.hikvision.hikconnect.entrance.capture.BaseEntranceCaptureActivity
import java.io.ByteArrayOutputStream

/**
 * The face capture screens' camera: facing (Camera.CameraInfo), the display's orientation, a
 * preview and a picture handed to pictureTakenListener. The helper makes itself the camera of the
 * capture screen it belongs to.
 */
class CameraOrientationHelper(private val activity: Activity, private val preview: View?) {

    interface OnPictureTakenListener {
        fun onPictureTaken(data: ByteArray, camera: Camera?)
        fun onPreviewFrame(p0: ByteArray?, p1: Camera?)
    }

    var facing: Int = Camera.CameraInfo.CAMERA_FACING_FRONT

    /** The display's rotation in degrees (0, 90, 180, 270). */
    val orientation: Int
        get() = activity.windowManager.defaultDisplay.rotation * 90

    var pictureTakenListener: OnPictureTakenListener? = null

    private var camera: Camera? = null

    init {
        (activity as? BaseEntranceCaptureActivity)?.cameraHelper = this
    }

    /** Opens the camera of the current facing and starts its (blank) preview. */
    fun startPreview() {
        release()
        camera = Camera.open(facing).also { it.startPreview() }
    }

    /** The other camera. */
    fun switchFacing() {
        facing = if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) Camera.CameraInfo.CAMERA_FACING_BACK
        else Camera.CameraInfo.CAMERA_FACING_FRONT
        startPreview()
    }

    /** A picture of the preview: a small grey JPEG, given to the listener with the camera. */
    fun takePicture() {
        val open = camera ?: return
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(Color.GRAY)
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        pictureTakenListener?.onPictureTaken(jpeg, open)
    }

    fun release() {
        camera?.release()
        camera = null
    }
}
