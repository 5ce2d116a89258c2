package com.hikvision.hikconnect.sdk.pre.biz.domain

import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaListResp
import io.reactivex.Observable

/**
 * The server domain of a service area.
 */
interface IGetDomainBiz {
    fun getDomain(areaId: Int): Observable<AreaListResp>
}
