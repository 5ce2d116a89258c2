/*
 * Fetches an area's domain list through UserApi on the default Retrofit. It sets no subscribeOn,
 * unlike the device calls, so the caller chooses the thread.
 */
package com.hikvision.hikconnect.sdk.pre.biz.domain.impl

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.biz.domain.IGetDomainBiz
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaListResp
import io.reactivex.Observable

class GetDomainBiz : IGetDomainBiz {
    override fun getDomain(areaId: Int): Observable<AreaListResp> =
        RetrofitFactory.getRetrofit().create(UserApi::class.java).getDomain(areaId).toObservable()
}
