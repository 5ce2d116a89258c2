/*
 * Runs the camera capture screen, whose buttons call startCapture, startCapturePreview,
 * switchCamera, onBackPressed and updateBitmap. onCreate requests camera and storage permissions
 * when they are missing, then attaches a CameraOrientationHelper to the preview view with the
 * facing taken from the intent. When the helper reports a picture, onPictureTaken stops the
 * preview and swaps to the result layout. It then saves the JPEG to a temporary file, reloads it,
 * rotates it by the helper's orientation and mirrors front-camera shots before showing the result.
 */
package com.hikvision.hikconnect.entrance.capture

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.entrance.R
import com.hikvision.hikconnect.utils.StorageUtils
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileOutputStream
import unnamed.AppInfoHolder
import unnamed.CameraOrientationHelper
import unnamed.CameraPermissionCallback
import unnamed.Logger
import unnamed.StoragePermissionCallback

open class EntranceCaptureActivity : BaseEntranceCaptureActivity(), CameraOrientationHelper.OnPictureTakenListener {

    /**
     * 相机预览控制对象
     */
    private var cameraPreviewController: CameraOrientationHelper? = null

    /**
     * 抓拍的图片
     */
    private var captureBitmap: Bitmap?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.entrance_capture_activity)
        findViewById<TextView>(R.id.capture_tv).setOnClickListener {
            startCapture()
        }
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.convert_tv).setOnClickListener {
            switchCamera()
        }
        findViewById<TextView>(R.id.retry_capture_tv).setOnClickListener {
            startCapturePreview()
        }
        findViewById<TextView>(R.id.complete_tv).setOnClickListener {
            // captureBitmap stays null until a picture has been taken, so confirming earlier
            // passes null.
            updateBitmap(captureBitmap)
        }
        // Permission requests are issued without waiting, so the helper below is built whether or
        // not permission has been granted yet.
        if (!EasyPermissions.hasPermissions(this@EntranceCaptureActivity, "android.permission.CAMERA")) {
            checkAndRequestPermission(CameraPermissionCallback(this), Manifest.permission.CAMERA)
        }
        if (!EasyPermissions.hasPermissions(this@EntranceCaptureActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            checkAndRequestPermission(StoragePermissionCallback(this), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        cameraPreviewController = CameraOrientationHelper(this@EntranceCaptureActivity, findViewById(R.id.camera_preview))
        // A missing extra or a null intent defaults to the front camera.
        val isCameraFacingFront = intent?.getBooleanExtra("camera_facing_key", true) ?: true
        if (isCameraFacingFront) {
            cameraPreviewController?.facing = Camera.CameraInfo.CAMERA_FACING_FRONT
        } else {
            cameraPreviewController?.facing = Camera.CameraInfo.CAMERA_FACING_BACK
        }
        cameraPreviewController?.pictureTakenListener = this@EntranceCaptureActivity
    }

    override fun onPictureTaken(data: ByteArray, camera: Camera?) {
        camera!!.stopPreview()
        findViewById<LinearLayout>(R.id.capture_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.capture_success_layout).visibility = View.VISIBLE
        // This first decode is replaced below by the rotated copy.
        captureBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        val file =
            File(AppInfoHolder.instance.getRootPath() + "${File.separator}${StorageUtils.subDirName}${File.separator}tempUploadPic.jpg")
        // Failures to create the folder or remove an old file are only logged. The stream below
        // then creates or overwrites tempUploadPic.jpg.
        if (!file.parentFile.exists() && !file.parentFile.mkdir()) {
            Logger.log("", "mkdir fail")
        }
        if (file.exists() && !file.delete()) {
            Logger.log("", "delete file fail")
        }
        val fileOutputStream = FileOutputStream(file)
        fileOutputStream.write(data)
        fileOutputStream.close()

        // 按摄像头朝向与角度旋转图片，前置摄像头再做水平镜像
        val controller = cameraPreviewController!!
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        val matrix = Matrix()
        val facing = controller.facing
        // Facing 1 is CAMERA_FACING_FRONT and 0 is CAMERA_FACING_BACK. At orientation 90 the front
        // camera is turned 270 degrees and the back camera 90. Any orientation other than 0, 90,
        // 180 or 270 leaves the matrix as identity.
        if (facing == 0 || facing == 1) {
            when (controller.orientation) {
                0 -> matrix.postRotate(0.0f)
                90 -> if (facing == 1) {
                    matrix.postRotate(270.0f)
                } else {
                    matrix.postRotate(90.0f)
                }
                180 -> matrix.postRotate(180.0f)
                270 -> matrix.postRotate(270.0f)
            }
        }
        // Filtering smooths the resampling. Rotating by 90 or 270 swaps width and height, so
        // 1920x1080 becomes 1080x1920.
        var rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (controller.facing == 1) {
            val mirrorMatrix = Matrix()
            mirrorMatrix.postScale(-1.0f, 1.0f)
            rotatedBitmap = Bitmap.createBitmap(
                rotatedBitmap, 0, 0, rotatedBitmap.width, rotatedBitmap.height, mirrorMatrix, true
            )
        }
        captureBitmap = rotatedBitmap
        findViewById<ImageView>(R.id.capture_success_iv).setImageBitmap(captureBitmap)
    }

    override fun onPreviewFrame(p0: ByteArray?, p1: Camera?) {
    }

    companion object {
        const val REQUEST_CAPTURE = 0
    }
}
