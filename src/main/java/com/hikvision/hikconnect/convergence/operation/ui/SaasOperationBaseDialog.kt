/*
 * Shared base for the operation dialogs: it reads the operation from the fragment arguments when
 * the view is created, and it decides what a button URL does before the dialog closes. Subclasses
 * call super.onViewCreated first and then bind the operation's fields to their own layout.
 */
package com.hikvision.hikconnect.convergence.operation.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseDialog
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp

open class SaasOperationBaseDialog : BaseDialog() {

    var operation = SaasOperationResp.Data()

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        windowWidth = -1
        windowHeight = -1
        // Turning off outside touches and cancelability means back presses and taps outside don't
        // close the dialog; only explicit dismiss calls do.
        setTouchOutsideEnabled(false)
        isCancelable = false
        (arguments?.getSerializable("KEY_OPERATION") as? SaasOperationResp.Data)?.let {
            // If the argument is missing or isn't a Data, the elvis branch dismisses the dialog,
            // and operation keeps its empty default.
            operation = it
        } ?: dismissAllowingStateLoss()
    }


    open fun openButtonUrl(btnUrl: String) {
        if (btnUrl.isEmpty()) {
            dismissAllowingStateLoss()
        } else {
            // Only URLs starting with http reach the in-app web page; any other non-empty URL, for
            // example "mailto:x", just closes the dialog.
            if (btnUrl.isNotEmpty() && (btnUrl.startsWith("http") || btnUrl.startsWith("https"))) {
                ARouter.getInstance().build("/main/common/web")
                    .withString("url", btnUrl)
                    .withBoolean("cangoBack", true)
                    .navigation()
            }
            dismissAllowingStateLoss()
        }
    }

}
