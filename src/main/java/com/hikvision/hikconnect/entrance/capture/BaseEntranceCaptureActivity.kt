package com.hikvision.hikconnect.entrance.capture

import android.graphics.Bitmap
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
}
