package com.hikvision.hikconnect.sdk.main

import android.content.pm.ActivityInfo
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * The root of the app's screens: toasts and an orientation that a page component can force.
 */
open class RootActivity : AppCompatActivity() {

    private var forcedOrientation: Int? = null
    private var ownOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * While an orientation is forced, the activity's own requests are only remembered; null lifts
     * the force and restores the orientation the activity last asked for.
     */
    fun setForceRequestedOrientation(orientation: Int?) {
        forcedOrientation = orientation
        super.setRequestedOrientation(orientation ?: ownOrientation)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        ownOrientation = requestedOrientation
        if (forcedOrientation == null) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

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
}
