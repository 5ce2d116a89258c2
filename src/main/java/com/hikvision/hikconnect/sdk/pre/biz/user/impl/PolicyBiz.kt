/*
 * Implements IPolicyBiz by forwarding the policy-agreement and trans calls to UserApi and turning
 * each reply into an Observable of BaseRespV3.
 */
package com.hikvision.hikconnect.sdk.pre.biz.user.impl

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IPolicyBiz
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import io.reactivex.Observable

class PolicyBiz : IPolicyBiz {

    /**
     * The getter runs on every access, so each call builds its UserApi from RetrofitFactory again.
     */
    private val api: UserApi get() = RetrofitFactory.getRetrofit().create(UserApi::class.java)

    override fun agreePolicy(): Observable<BaseRespV3> = api.agreePolicy().toObservable()

    override fun trans(): Observable<BaseRespV3> = api.trans().toObservable()
}
