/*
 * Handles a notification click without showing a screen: it reads the ext, message and id extras,
 * passes them to HcPushClickHandler and finishes right away.
 */
package com.hikvision.hikconnect.push

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.push.v2.HcPushClickHandler
import unnamed.Logger

class MessageReceiverActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.debug(TAG, "onCreate")
        ARouter.getInstance().inject(this)
        val extras = intent.extras
        // With no extras there is nothing to hand on, so the activity closes at once.
        if (extras == null) {
            finish()
            return
        }
        val notificationExt = extras.getString("ext")
        val notificationMessage = extras.getString("message")
        val tag = extras.getString("id")
        Logger.debug(TAG, "fcm notification click in MessageReceiverActivity old&new sdk")
        Logger.debug(TAG, "notificationExt: $notificationExt")
        Logger.debug(TAG, "notificationMessage: $notificationMessage")
        // Each of the three values is null when its key is missing, and it is passed on unchanged.
        HcPushClickHandler.handleNotificationInfo(this, notificationMessage, notificationExt, tag)
        finish()
    }

    companion object {
        private const val TAG = "MessageReceiverActivity"
    }
}
