/*
 * Opens the system image picker when the activity is created. The picked image is decoded to a
 * bitmap and passed to the base class's concurrent or regular picture handler, depending on
 * requestUrl.
 */
package com.hikvision.hikconnect.entrance.capture

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.reactnative.DoorGuardReactService

class EntranceAlbumActivity : BaseEntranceCaptureActivity() {

    private val requestCode: Int = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request and result codes are not checked. Any result without a content URI reports 2 to
        // DoorGuardReactService and returns.
        if (data == null || data.data == null) {
            ARouter.getInstance().navigation(DoorGuardReactService::class.java).captureComplete(2)
            return
        }
        val bitmap = contentResolver.openInputStream(data.data!!).use { BitmapFactory.decodeStream(it) }
        // Only this exact upload URL takes the concurrent path.
        if ("/ISAPI/Intelligent/FDLib/pictureUpload?type=concurrent" == requestUrl) {
            handleConcurrentPicture(bitmap)
        } else {
            handlePicture(bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg")
        startActivityForResult(intent, requestCode)
    }
}
