package com.hikvision.hikconnect.sdk.main

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * The root of the app's screens: toasts.
 */
open class RootActivity : AppCompatActivity() {

    open fun showToast(resId: Int) {
        showToast(getString(resId))
    }

    /** The message followed by the error code, e.g. "Login failed (101014)". */
    open fun showToast(resId: Int, errorCode: Int) {
        showToast("${getString(resId)} ($errorCode)")
    }

    open fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Holds the page in [orientation]; null lets it follow the device again. */
    fun setForceRequestedOrientation(orientation: Int?) {
        requestedOrientation = orientation ?: android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
