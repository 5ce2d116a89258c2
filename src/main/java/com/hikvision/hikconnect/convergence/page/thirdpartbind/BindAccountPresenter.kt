/*
 * Sends the request that binds the signed-in user to an installer. The work runs off the main
 * thread, and the outcome is handed to consumers created with this presenter, while the view shows
 * a waiting dialog.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.convergence.http.bean.BindAccountRequest
import com.hikvision.hikconnect.network.core.RetrofitFactory
import unnamed.AuthApi
import unnamed.ErrorConsumer
import unnamed.SchedulerProvider
import unnamed.SuccessConsumer
import unnamed.UserManager

/**
 * 绑定账号.
 */
class BindAccountPresenter(val view: BindAccountContract.View2) : BasePresenter(view), BindAccountContract.Presenter {

    /**
     * AuthApi is created from the shared Retrofit instance once, on the first bind, and reused
     * afterwards.
     */
    private val apiLazy: Lazy<AuthApi> = lazy { RetrofitFactory.getRetrofit().create(AuthApi::class.java) }

    /**
     * 将当前登录用户绑定到安装商.
     *
     * @param installerId 安装商 Id.
     */
    fun bindAccount(installerId: String) {
        // The waiting dialog opens before the request is built.
        view.showWaitingDialog()
        val userInfo = UserManager.instance.getUserInfo()
        // The request carries the installer id plus the current user's id, phone, email and
        // username; the call runs on the io scheduler and its result is observed on the main
        // thread.
        val disposable = apiLazy.value.bindAccount(BindAccountRequest(installerId, userInfo.userId, userInfo.phone,
                userInfo.email, userInfo.username)).toObservable()
                .subscribeOn(SchedulerProvider.io)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(SuccessConsumer(this, 19), ErrorConsumer(this, 20))
        // The subscription is registered through addDisposable on the base presenter.
        addDisposable(disposable)
    }
}
