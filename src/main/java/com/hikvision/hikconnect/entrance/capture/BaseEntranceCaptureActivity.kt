package com.hikvision.hikconnect.entrance.capture

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.util.Base64
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.reactnative.DoorGuardReactService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions
import unnamed.CameraOrientationHelper
import unnamed.PermissionCallback
import unnamed.R
import java.io.ByteArrayOutputStream

/**
 * The face capture screens' upload: a face picture goes to the door station's face library
 * (ISAPI FDLib, at the URL the door guard page gave) through the cloud's ISAPI pass-through. The
 * pass-through carries text, so the JPEG travels base64-encoded in the JSON body. The door guard
 * page learns the end (captureComplete) and the screen closes.
 */
open class BaseEntranceCaptureActivity : BaseActivity() {

    /** The door station the face goes to. */
    val deviceSerial: String
        get() = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL") ?: ""

    /** The ISAPI URL of the upload, e.g. /ISAPI/Intelligent/FDLib/pictureUpload. */
    val requestUrl: String
        get() = intent.getStringExtra("request_url") ?: ""

    /** The camera of the camera screen (it makes itself this screen's camera). */
    var cameraHelper: CameraOrientationHelper? = null

    /** Permission -> what to do once it is granted or denied. */
    private val permissionCallbacks = HashMap<String, PermissionCallback>()

    override fun onResume() {
        super.onResume()
        if (cameraHelper != null && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            startCapturePreview()
        }
    }

    override fun onDestroy() {
        cameraHelper?.release()
        super.onDestroy()
    }

    /** Asks for the permission; the callback learns the answer. */
    fun checkAndRequestPermission(callback: PermissionCallback, permission: String) {
        permissionCallbacks[permission] = callback
        EasyPermissions.requestPermissions(this, getString(R.string.entrance_permission_rationale), REQUEST_PERMISSION, permission)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_PERMISSION) return
        permissions.forEachIndexed { i, permission ->
            val callback = permissionCallbacks.remove(permission) ?: return@forEachIndexed
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) callback.onGranted() else callback.onDenied()
        }
    }

    /** Takes the picture; the camera gives it to the screen (onPictureTaken). */
    fun startCapture() {
        cameraHelper?.takePicture()
    }

    /** Turns to the other camera. */
    fun switchCamera() {
        cameraHelper?.switchFacing()
    }

    /** Back to the preview: the capture buttons show, the last picture hides. */
    fun startCapturePreview() {
        findViewById<View>(R.id.capture_layout)?.visibility = View.VISIBLE
        findViewById<View>(R.id.capture_success_layout)?.visibility = View.GONE
        cameraHelper?.startPreview()
    }

    /** The picture taken is kept: uploaded as the URL asks (see EntranceAlbumActivity). */
    fun updateBitmap(bitmap: Bitmap?) {
        if ("/ISAPI/Intelligent/FDLib/pictureUpload?type=concurrent" == requestUrl) {
            handleConcurrentPicture(bitmap)
        } else {
            handlePicture(bitmap)
        }
    }

    /** Uploads the picture as one face of the library named by the page (FDID extra). */
    fun handlePicture(bitmap: Bitmap?) = upload(bitmap, JSONObject().put("FDID", intent.getStringExtra("fdid") ?: "1"))

    /** Uploads the picture for the device to store and answer at once (type=concurrent). */
    fun handleConcurrentPicture(bitmap: Bitmap?) = upload(bitmap, JSONObject())

    private fun upload(bitmap: Bitmap?, fields: JSONObject) {
        val service = ARouter.getInstance().navigation(DoorGuardReactService::class.java)
        if (bitmap == null) {
            service.captureComplete(1)
            finish()
            return
        }
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        fields.put("faceImage", Base64.encodeToString(jpeg, Base64.NO_WRAP))
        val request = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), "POST $requestUrl\r\n$fields")
        showWaitingDialog()
        addDisposable(ISAPIFactory.isApi().transfer(deviceSerial, request).map { it.string() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reply ->
                dismissWaitingDialog()
                service.captureComplete(if (reply.startsWith("HTTP/1.1 200")) 0 else 1)
                finish()
            }, {
                dismissWaitingDialog()
                service.captureComplete(1)
                finish()
            }))
    }

    companion object {
        private const val REQUEST_PERMISSION = 0x51
    }
}
