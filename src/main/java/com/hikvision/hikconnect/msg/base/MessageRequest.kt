package com.hikvision.hikconnect.msg.base

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ApiCall

/**
 * Sends a cloud request in the background; its answer, or its failure as a YSNetSDKException,
 * comes on the main thread while the presenter lives.
 */
internal fun <R : Any> BasePresenter.request(call: ApiCall<R>, onError: (YSNetSDKException) -> Unit, onResult: (R) -> Unit) {
    addDisposable(call.toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(onResult) { onError(it as? YSNetSDKException ?: YSNetSDKException(it.message, YSNetSDKException.SERVER_ERROR)) })
}
