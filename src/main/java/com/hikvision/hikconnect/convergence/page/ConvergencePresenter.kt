/*
 * Presenter for the convergence view; it holds a lazily built Retrofit client for
 * HikConvergenceApi.
 */
package com.hikvision.hikconnect.convergence.page

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import unnamed.ConvergencePresenterContract
import unnamed.ConvergenceViewContract

class ConvergencePresenter(val view: ConvergenceViewContract) : BasePresenter(view),
    ConvergencePresenterContract {

    /**
     * The Retrofit service is created on first access to value and reused afterwards.
     */
    val ApiClient: Lazy<HikConvergenceApi> = lazy {
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
    }

}
