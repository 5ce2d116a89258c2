/*
 * Handles a scanned device-share code by forwarding its getU() value. When returnResult is set,
 * the value goes back to the caller as the "data" extra with RESULT_OK. Otherwise it goes to the
 * share service at "/reactnative/share/service". Both paths finish the activity.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.hikvision.hikconnect.sdk.pre.model.qrcode.QRDeviceShare

class ShareDeviceFromOtherDispatcher : AbstractDispatcher<QRDeviceShare>() {

    override fun execute(activity: Activity, returnResult: Boolean) {
        val qrShare = value
        // A null share does nothing and leaves the activity open.
        if (qrShare != null) {
            if (returnResult) {
                val intent = Intent()
                intent.putExtra("data", qrShare.getU())
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } else {
                val service = ARouter.getInstance().build("/reactnative/share/service").navigation() as ShareReactService
                service.deviceShareByQrCode(activity, qrShare.getU())
                activity.finish()
            }
        }

    }
}
