/*
 * Fetches the temporary user id for the QR screen and reports the outcome to the view, with a
 * waiting dialog around the request.
 */
package com.hikvision.hikconnect.account.manager.qrcode

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IUserInfoBiz
import com.hikvision.hikconnect.sdk.pre.model.qrcode.QRDeviceShare

import io.reactivex.observers.DefaultObserver

import unnamed.DeviceQRCodeContract
import unnamed.DeviceQRCodeView

class DeviceQRCodePresenter(val view: DeviceQRCodeView) : BasePresenter(view), DeviceQRCodeContract {
    fun loadTempUserId(){
        // If no biz is created or getTempUserId returns null, the method returns silently, and
        // neither a dialog nor the retry layout appears.
        BizFactory.create(IUserInfoBiz::class.java)?.also {biz ->
            val observable = biz.getTempUserId() ?: return
            // Shown only once a request exists; onNext and onError each dismiss it, and a null u
            // also falls back to retry.
            view.showWaitingDialog()
            subscribe(observable, object : DefaultObserver<QRDeviceShare>() {
                override fun onNext(t: QRDeviceShare) {
                    view.dismissWaitingDialog()
                    if (t.u != null) {
                        view.showQRCode(t.u)
                    } else {
                        view.showRetry(0)
                    }
                }
                override fun onError(e: Throwable) {
                    view.dismissWaitingDialog()
                    view.showRetry(0)
                }
                override fun onComplete() {}
            })
        }
    }
}
