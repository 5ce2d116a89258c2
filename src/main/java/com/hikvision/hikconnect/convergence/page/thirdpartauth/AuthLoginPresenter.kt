/*
 * Handles the authorization screen's account work. autoLogin restores a session through the
 * auto-login repository and falls back to the stored account and password, while login sends the
 * user's identity to the AuthApi authorize call. Results reach the view either through its
 * callbacks or through helper consumers built with this presenter. The Rx disposable is passed to
 * addDisposable so that the base presenter holds it.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartauth

import android.text.TextUtils

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.convergence.http.bean.UserInfoRequest
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

import unnamed.AccountHelper
import unnamed.AccountLoginListener
import unnamed.AuthApi
import unnamed.AutoLoginRepository
import unnamed.CountDownConsumer
import unnamed.LoginRequest
import unnamed.LoginRequestRunnable
import unnamed.SchedulerProvider
import unnamed.SyncCompleteListener
import unnamed.UserManager

class AuthLoginPresenter constructor(val view: AuthLoginContract.AuthLoginView) : BasePresenter(view), AuthLoginContract.AuthLoginLifecyclePresenter {

    /**
     * Lazy, so the Retrofit service is created from the shared factory only when the first
     * authorize call needs it.
     */
    private val api: AuthApi by lazy {
        RetrofitFactory.getRetrofit().create(AuthApi::class.java)
    }

    /**
     * 自动登录
     */
    fun autoLogin() {
        // When auto login is disabled, failure is reported at once, before any waiting dialog is
        // shown.
        if (AccountHelper.isAutoLoginDisabled()) {
            view.onAutoLoginFailed()
            return
        }
        view.showWaitingDialog()
        val request = AutoLoginRepository.AutoLoginRequest()
        val listener = object : AsyncListener<LoginRespV3, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                val userInfo = UserManager.instance.getUserInfo()
                // The password fallback runs only when both the stored account and password are
                // non-empty; the waiting dialog stays open, and the outcome then comes through
                // AccountLoginListener.
                if (!TextUtils.isEmpty(userInfo.getLoginaccount()) && !TextUtils.isEmpty(userInfo.getPassword())) {
                    login(userInfo.getLogintc(), userInfo.getLoginaccount(), userInfo.getPassword())
                } else {
                    view.dismissWaitingDialog()
                    view.onAutoLoginFailed()
                }

            }

            override fun onResult(result: LoginRespV3?, from: From) {
                view.dismissWaitingDialog()
                // A null result counts as failure even though no error was raised.
                if (result == null) {
                    view.onAutoLoginFailed()
                } else {
                    view.onAutoLoginSuccess()
                }
            }
        }
        request.mExecutor.execute(AutoLoginRepository.AutoLoginRequest.AutoLoginRunnable(request, listener))
    }

    /**
     * 授权登录
     * @param identityKey 身份令牌
     * @param needAuthCode 是否请求authCode
     */
    fun login(identityKey: String, needAuthCode: Boolean, isPhone: Boolean, extraFlag: Boolean) {
        view.showWaitingDialog()
        val userInfo = UserManager.instance.getUserInfo()
        // A blank session id fails with code "-1" without any network call.
        if (userInfo.getSessionid().isNullOrBlank()) {
            view.onAuthFailed("-1")
            return
        }
        userInfo.run {
            // Example: with isPhone false, logintc "86" and account "abc", phone becomes "86-abc";
            // with no logintc it is empty, and with isPhone true it is the user's phone.
            val phone = if (isPhone) {
                getPhone()
            } else if (!getLogintc().isNullOrEmpty()) {
                "${getLogintc()}-${getLoginaccount()}"
            } else {
                ""
            }
            val d = api.authorize(identityKey, needAuthCode, UserInfoRequest(
                getUsername(), getEmail(), phone, getSessionid(), AccountHelper.getAreaId(), extraFlag
            )
            ).toObservable().subscribeOn(SchedulerProvider.io).observeOn(SchedulerProvider.mainThread()).subscribe(CountDownConsumer(this@AuthLoginPresenter, 19), SyncCompleteListener(this@AuthLoginPresenter, 12))
            addDisposable(d)
        }
    }

    /**
     * This private overload, taking three strings, is the password fallback used when autoLogin's
     * repository call fails.
     */
    private fun login(loginTc: String, account: String, password: String) {
        val request = LoginRequest(loginTc, account, password, null)
        request.mExecutor.execute(LoginRequestRunnable(request, AccountLoginListener(this)))
    }

}
