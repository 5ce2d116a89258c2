/*
 * Wraps QR bitmap generation for a site id in an Observable, subscribes to it through the base
 * presenter's subscribe, and forwards the bitmap or any error to the view's show or failure
 * callback.
 */
package com.hikvision.hikconnect.convergence.page.share

import android.graphics.Bitmap
import android.text.TextUtils

import com.hikvision.hikconnect.sdk.app.BasePresenter

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

import unnamed.Logger
import unnamed.QRCodeBitmapCallable
import unnamed.SiteIdQRCodePresenterContract
import unnamed.SiteIdQRCodeView

class SiteIdQRCodePresenter(var view: SiteIdQRCodeView) : BasePresenter(view), SiteIdQRCodePresenterContract {
    override fun loadQRCode(qId: String, qrIconRes: Int) {
        if (TextUtils.isEmpty(qId)) {
            Logger.error("DeviceQRCodePresenter", "获取的qId为空")
            return
        }
        // A non-positive icon resource returns silently: neither view callback runs, and unlike
        // the empty-id case nothing is logged.
        if (qrIconRes <= 0) {
            return
        }
        val observable: Observable<Bitmap> = Observable.fromCallable(QRCodeBitmapCallable(qId, qrIconRes, 0))
        subscribe(observable, object : DefaultObserver<Bitmap>() {
            override fun onComplete() {}
            override fun onNext(bitmap: Bitmap) {
                view.showQRCode(bitmap)
            }

            override fun onError(e: Throwable) {
                view.showQRCodeFailed()
            }
        })
    }
}
