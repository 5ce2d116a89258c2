package com.hikvision.hikconnect.convergence.page.thirdpartbind

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.network.core.RetrofitFactory
import unnamed.AuthApi

/**
 * 安装商信息界面.
 */
class InstallerAccountInfoPresenter(private val view: InstallerAccountInfoContract.View2) : BasePresenter(view),
        InstallerAccountInfoContract.Presenter {

    /**
     * The API proxy is created on first access of value.
     */
    private val apiLazy: Lazy<AuthApi?> = lazy { RetrofitFactory.getRetrofit().create(AuthApi::class.java) }
}
