/*
 * Implements the user lookups by creating Retrofit API proxies on each call and returning their
 * Observables. The temp user id reply is mapped to a QRDeviceShare, and the lookup by temp id
 * sends the SDK session id and several ClientInfo values along with the id.
 */
package com.hikvision.hikconnect.sdk.pre.biz.user.impl

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IUserInfoBiz
import com.hikvision.hikconnect.sdk.pre.http.api.GuestApi
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import com.hikvision.hikconnect.sdk.pre.http.bean.user.UserInfoByTempResp
import com.hikvision.hikconnect.sdk.pre.model.qrcode.QRDeviceShare
import com.hikvision.hikconnect.sdk.pre.model.qrcode.TempUserInfoResp
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import io.reactivex.Observable
import unnamed.ClientInfo

class UserInfoBiz : IUserInfoBiz {
    companion object {
        /**
         * Only u is copied from the response, taken from tempId; the apply block sets nothing else
         * on the new QRDeviceShare.
         */
        private fun TempUserInfoResp.toQRDeviceShare(): QRDeviceShare {
            return QRDeviceShare().apply {
                u = tempId
            }
        }
    }
    override fun getTempUserId(): Observable<QRDeviceShare> {
       return RetrofitFactory.getRetrofit().create(GuestApi::class.java)
           .tempUserId
           .map {
               it.toQRDeviceShare()
           }
    }

    override fun getUserInfoById(tempId: String): Observable<UserInfoByTempResp> {
        val raw = RetrofitFactory.getRetrofit().create(UserApi::class.java)
        // The session id and client values are read when this method runs, not when the returned
        // Observable is subscribed, so a later subscription still sends the values from call time.
        val sessionId = YSNetSDK.getInstance().getSessionId()
        val clientInfo = ClientInfo
        val appId = clientInfo.appId
        val clientVersion = clientInfo.clientVersion()
        val systemVersion = clientInfo.systemVersion
        val clientType = clientInfo.clientType
        val umengChannel = clientInfo.umengChannel
        return raw.getUserInfoByTempId(sessionId, appId, clientVersion, systemVersion, clientType, umengChannel, tempId)
    }
}
