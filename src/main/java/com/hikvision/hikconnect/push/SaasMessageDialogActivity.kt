/*
 * Builds a dialog from the intent's "title" and "content" extras and shows nothing else; closing
 * it with OK or by cancelling finishes the activity.
 */
package com.hikvision.hikconnect.push

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Shows a pushed installer-service (SaaS) message over the current screen.
 */
@Route(path = "/main/msg/saas")
class SaasMessageDialogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is built after super.onCreate, and a missing extra is passed on as null.
        AlertDialog.Builder(this)
            .setTitle(intent.getStringExtra("title"))
            .setMessage(intent.getStringExtra("content"))
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }
}
