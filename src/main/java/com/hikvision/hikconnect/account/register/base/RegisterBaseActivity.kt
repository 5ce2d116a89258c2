package com.hikvision.hikconnect.account.register.base

import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GetVercodeResp

/**
 * The base of the registration screens: the presenter that talks to the cloud, and the hooks by
 * which it reports back (each screen overrides those it shows).
 */
open class RegisterBaseActivity : BaseActivity() {

    private val registerPresenter by lazy { RegisterPresenter(this) }

    fun getPresenter(): RegisterPresenter = registerPresenter

    open fun onGetVercodeSuccess(getVercodeResp: GetVercodeResp) {}

    open fun handleGetVercodeFail(code: Int) {}

    /** Registered: the screen signs the new account in. */
    open fun onAutoLoginSuccess() {}

    open fun onLoginSuccess() {}

    /** The guest became a user with the new account. */
    open fun onUpgradeSuccess() {}

    open fun handleRegisterFail(error: Int) {}

    open fun handleLoginFail(error: Int) {}
}
