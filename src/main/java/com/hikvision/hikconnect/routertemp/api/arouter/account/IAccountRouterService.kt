package com.hikvision.hikconnect.routertemp.api.arouter.account

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The account module's pages for other modules: the login and the login's verification.
 */
interface IAccountRouterService : IProvider {
    fun goToLogin(context: Context)

    fun navigateToLogin(context: Context)

    /** The login's verification with the credentials typed (code is the telephone code). */
    fun startLoginVerify(activity: Activity, code: String, userName: String, password: String)
}
