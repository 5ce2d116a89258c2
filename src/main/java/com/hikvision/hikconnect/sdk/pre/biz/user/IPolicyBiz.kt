package com.hikvision.hikconnect.sdk.pre.biz.user

import com.hikvision.hikconnect.network.bean.BaseRespV3
import io.reactivex.Observable

/**
 * The user's consent to an updated privacy policy and to moving the account's data.
 */
interface IPolicyBiz {
    fun agreePolicy(): Observable<BaseRespV3>

    fun trans(): Observable<BaseRespV3>
}
