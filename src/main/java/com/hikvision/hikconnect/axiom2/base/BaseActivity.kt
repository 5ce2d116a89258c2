package com.hikvision.hikconnect.axiom2.base

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The base of the alarm panel's screens: the app's screen base (waiting dialog, toasts,
 * subscriptions that end with the screen).
 */
open class BaseActivity : com.hikvision.hikconnect.sdk.app.BaseActivity() {

    /**
     * Opens the app's audio file picker; it answers requestCode with file_id, file_path,
     * file_display_name (or file_delete). uri is the file picked before, if any.
     */
    fun startFilePickerActivity(uri: Uri?, requestCode: Int) {
        ARouter.getInstance().build("/audio/process/CommonVoiceSelectActivity")
            .withString("file_path", uri?.path)
            .navigation(this, requestCode)
    }
}
