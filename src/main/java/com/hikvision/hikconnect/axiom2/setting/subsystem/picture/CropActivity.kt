package com.hikvision.hikconnect.axiom2.setting.subsystem.picture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import unnamed.AppSession
import java.io.File

/**
 * Takes the picked picture of an area (its Uri) and keeps it as the area's picture of the open
 * panel (a file named by panel and mode in the app's files); answers RESULT_OK when it is kept.
 */
class CropActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.getParcelableExtra<Uri>(EXTRA_URI)
        val mode = intent.getIntExtra(EXTRA_MODE, 1)
        val kept = uri?.let { source ->
            runCatching {
                contentResolver.openInputStream(source)?.use { input ->
                    pictureFile(this, AppSession.getInstance().getDeviceId(), mode).outputStream().use { input.copyTo(it) }
                }
            }.isSuccess
        } == true
        setResult(if (kept) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val EXTRA_URI = "crop_uri"
        private const val EXTRA_MODE = "crop_mode"

        fun pictureFile(activity: Activity, deviceId: String, mode: Int): File =
            File(activity.filesDir, "area_picture_${deviceId}_$mode.jpg")

        @JvmStatic
        fun start(activity: Activity, uri: Uri, mode: Int, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, CropActivity::class.java).putExtra(EXTRA_URI, uri).putExtra(EXTRA_MODE, mode), requestCode)
        }
    }
}
