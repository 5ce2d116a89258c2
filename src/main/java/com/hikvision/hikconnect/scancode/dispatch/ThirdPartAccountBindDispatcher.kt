/*
 * Opens a scanned third-party account-binding link with ConvergencePageService.openConvergenceLink
 * and finishes the activity. Login types 2 and 3 get a "not supported" dialog instead.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import unnamed.AppConfig
import unnamed.DialogDismissClickListener
import unnamed.StringResources

class ThirdPartAccountBindDispatcher : AbstractDispatcher<String>() {

    override fun execute(activity: Activity, returnResult: Boolean) {
        // login types 2 and 3 do not support this login, show a hint instead
        val mode: Int? = AppConfig.loginType.get()
        // A null login type passes both checks, so it reaches the link path.
        if (mode != 2 && AppConfig.loginType.get() != 3) {
            val uri: String? = value
            // Without a value nothing happens and the activity stays open.
            if (uri != null) {
                ARouter.getInstance().navigation(ConvergencePageService::class.java).openConvergenceLink(activity, Uri.parse(uri))
                activity.finish()
            }
        } else {
            // The button gets a DialogDismissClickListener built from the activity and 25, and
            // execute does not finish the activity on this path.
            AlertDialog.Builder(activity)
                .setMessage(StringResources.auth_login_not_support)
                .setPositiveButton(
                    StringResources.i_know,
                    DialogDismissClickListener(activity, 25)
                )
                .create()
                .show()
        }
    }
}
