/*
 * Passes a scanned string to CameraListService.removeCameraById through ARouter, using the string
 * as the camera id.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.CameraListService

class ShareDeviceToOtherDispather : AbstractDispatcher<String>() {

    override fun execute(activity: Activity, returnResult: Boolean) {
        val qrCode: String = value ?: return
        // Null or empty strings return quietly, and this method never finishes the activity.
        if (TextUtils.isEmpty(qrCode)) {
            return
        }
        (ARouter.getInstance().navigation(CameraListService::class.java))
            .removeCameraById(qrCode)
    }
}
