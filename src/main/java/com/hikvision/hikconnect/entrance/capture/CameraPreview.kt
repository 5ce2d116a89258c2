/*
 * Shows a full-screen camera preview surface. It opens the chosen camera whenever the surface is
 * created or changed and releases it when the surface is destroyed. openCamera picks picture and
 * preview sizes whose aspect matches the screen, resizes the view to the picture aspect at full
 * screen height, and sets focus, JPEG quality and output rotation. The holder field and the
 * front/back flag are shared between the surface callbacks and openCamera, so the callbacks reopen
 * the camera with the last facing used.
 */
package com.hikvision.hikconnect.entrance.capture

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.FrameLayout
import java.io.IOException

class CameraPreview(context: Context, attributeSet: AttributeSet) : SurfaceView(context, attributeSet),
    SurfaceHolder.Callback {

    /**
     * Stays false until openCamera is called, so surface callbacks before that open the back
     * camera even though cameraId starts as front.
     */
    private var frontFacing: Boolean = false

    var cameraId: Int = Camera.CameraInfo.CAMERA_FACING_FRONT
        private set

    var camera: Camera? = null
        private set

    private var holder: SurfaceHolder
    private var screenWidth = 0
    private var screenHeight = 0

    init {
        holder = getHolder()
        holder.addCallback(this)
        val metrics = DisplayMetrics()
        (context.getSystemService("window") as WindowManager).defaultDisplay
            .getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    // 开启相机
    fun openCamera(frontFacing: Boolean) {
        this.frontFacing = frontFacing
        cameraId = if (frontFacing) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        camera = Camera.open(cameraId)
        camera?.setDisplayOrientation(90)
        camera?.setPreviewDisplay(holder)
        val width = screenWidth
        val height = screenHeight
        val parameters: Camera.Parameters = camera!!.parameters
        val list = parameters.supportedPictureSizes
        // The ratio is screen height over width because the display is rotated 90 degrees, so
        // camera widths line up with screen height. For a 1080x1920 screen the ratio is about
        // 1.78, which matches a 1920x1080 size.
        val findOptimalSize = findOptimalSize(list, height.toFloat() / width.toFloat())
        parameters.setPictureSize(
            findOptimalSize?.width ?: parameters.pictureSize.width,
            findOptimalSize?.height ?: parameters.pictureSize.height
        )
        // The view width keeps the picture aspect at full screen height. A 1920x1080 picture on a
        // 1920-pixel-tall screen gives 1080, and a 4:3 fallback such as 1600x1200 gives 1440.
        val width2 = ((findOptimalSize?.height ?: parameters.pictureSize.height).toFloat() /
                (findOptimalSize?.width ?: parameters.pictureSize.width).toFloat() * height.toFloat()).toInt()
        layoutParams = FrameLayout.LayoutParams(width2, height)
        findOptimalSize(parameters.supportedPreviewSizes, height.toFloat() / width.toFloat())?.let {
            parameters.setPreviewSize(it.width, it.height)
        }
        parameters.jpegQuality = 100
        if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        if (this.frontFacing) {
            parameters.setRotation(270)
        } else {
            parameters.setRotation(90)
        }
        camera!!.parameters = parameters
        camera?.startPreview()
    }

    // 找到合适的尺寸
    fun findOptimalSize(list: List<Camera.Size>, ratio: Float): Camera.Size? {
        // Uses exact float equality, so only a size whose width/height computes to the same float
        // as the ratio matches. Otherwise the first exact 4:3 size is used, and null leaves the
        // current size in place.
        var size1 = list.firstOrNull { i -> (i.width.toFloat() / i.height.toFloat() - ratio) == 0f }
        if (size1 == null) {
            size1 = list.firstOrNull { i -> i.width.toFloat() / i.height.toFloat() == 4F / 3F }
        }
        return size1
    }

    override fun surfaceChanged(p0: SurfaceHolder, p1: Int, p2: Int, p3: Int) {
        if (p0.surface == null) {
            return
        }
        holder = p0
        // The running camera is released before reopening so the same camera id can be opened
        // again on the new surface.
        camera?.release()
        camera = null
        openCamera(frontFacing)
    }

    override fun surfaceCreated(p0: SurfaceHolder) {
        try {
            holder = p0
            openCamera(frontFacing)
        } catch (e: IOException) {
            // 设置预览界面失败时忽略
        }
    }

    override fun surfaceDestroyed(p0: SurfaceHolder) {
        camera?.stopPreview()
        camera?.release()
        camera = null
    }
}
