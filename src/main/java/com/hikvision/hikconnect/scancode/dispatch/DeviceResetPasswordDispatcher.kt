/*
 * Handles result code 15 by handing the scanned string to the QrCodeAddBizService found through
 * ARouter, which starts the QR-code add flow.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService

class DeviceResetPasswordDispatcher : AbstractDispatcher<String>() {

    override val code: Int
        get() = 15

    override fun execute(activity: Activity, returnResult: Boolean) {
        val qrCode: String = value ?: return
        // Null or empty strings return quietly; otherwise the activity is cast to BaseActivity, so
        // callers must pass one.
        if (TextUtils.isEmpty(qrCode)) {
            return
        }
        (ARouter.getInstance().navigation(QrCodeAddBizService::class.java))
            .startQrCodeAdd(activity as BaseActivity, qrCode)
    }
}
