/*
 * An ARouter provider at /account/router; other modules look it up by the IAccountRouterService
 * interface and open the account pages by path, with no reference to those pages' classes.
 */
package com.hikvision.hikconnect.account.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService

/**
 * The account module's pages: the login screen (on top, earlier screens closed) and the login's
 * captcha verification.
 */
@Route(path = "/account/router")
class AccountRouterServiceImpl : IAccountRouterService {

    override fun goToLogin(context: Context) {
        // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task and closes the
        // screens above it, rather than stacking a new one.
        ARouter.getInstance().build("/account/login")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(context)
    }

    override fun navigateToLogin(context: Context) = goToLogin(context)

    override fun startLoginVerify(activity: Activity, code: String, userName: String, password: String) {
        ARouter.getInstance().build("/account/login/verifyV2")
            .withString("code", code)
            .withString("userName", userName)
            .withString("password", password)
            .navigation(activity)
    }

    override fun init(context: Context?) {
    }
}
