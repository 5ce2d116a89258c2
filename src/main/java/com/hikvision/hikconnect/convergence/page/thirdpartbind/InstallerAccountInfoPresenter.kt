/*
 * Unbinds the signed-in account from its installer over the network and tells the view either to
 * close or to show an error. The request runs on the io scheduler and its result is handled on the
 * main thread.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import unnamed.AuthApi
import unnamed.BindAccountCache
import unnamed.SchedulerProvider

/**
 * 安装商信息界面.
 */
class InstallerAccountInfoPresenter(private val view: InstallerAccountInfoContract.View2) : BasePresenter(view),
        InstallerAccountInfoContract.Presenter {

    /**
     * AuthApi is created from the shared Retrofit instance once, on the first unbind.
     */
    private val apiLazy: Lazy<AuthApi?> = lazy { RetrofitFactory.getRetrofit().create(AuthApi::class.java) }

    /** Unbinds the account from its installer; the page closes, or shows that it failed. */
    fun unbindAccount() {
        // The waiting dialog opens here and is closed first thing in both the success and the
        // error handler.
        view.showWaitingDialog()
        addDisposable(apiLazy.value!!.unbindAccount().toObservable()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                view.dismissWaitingDialog()
                val errorCode = it.errorCode
                // A null or empty errorCode in the response counts as success: the cached binding
                // is cleared before the view is told to close.
                if (errorCode.isNullOrEmpty()) {
                    BindAccountCache.current = null
                    view.onDismiss()
                } else {
                    view.onErrorMessage(errorCode)
                }
            }, {
                view.dismissWaitingDialog()
                // Only a YSNetSDKException supplies a code; any other throwable, or a null code,
                // reports YSNetSDKException.SERVER_ERROR, passed on as a string.
                view.onErrorMessage(((it as? YSNetSDKException)?.errorCode ?: YSNetSDKException.SERVER_ERROR).toString())
            }))
    }
}
