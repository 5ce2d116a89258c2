/*
 * Implements IVideoIntercomBiz over the cloud's bell-voice endpoints, and BizFactory maps the
 * interface to this class by name. The read is per device, while the write names a channel. Both
 * build a fresh BellApi proxy and subscribe on the IO scheduler.
 */
package com.hikvision.hikconnect.sdk.pre.biz.device.impl

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.biz.device.IVideoIntercomBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.GetBeelVoiceResp
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ApiCall

class VideoIntercomBiz : IVideoIntercomBiz {

    interface BellApi {
        @GET("/v3/devconfig/v1/bell/{deviceSerial}/voice")
        fun get(@Path("deviceSerial") deviceSerial: String): ApiCall<GetBeelVoiceResp>

        /**
         * The volume goes as a URL query parameter, not in a body.
         */
        @PUT("/v3/devconfig/v1/bell/{deviceSerial}/{channelNo}/voice")
        fun set(@Path("deviceSerial") deviceSerial: String, @Path("channelNo") channelNo: Int, @Query("volume") volume: Int): ApiCall<BaseRespV3>
    }

    private val api get() = RetrofitFactory.createV3().create(BellApi::class.java)

    override fun getBeelVoice(deviceSerial: String): Observable<GetBeelVoiceResp> =
        api.get(deviceSerial).toObservable().subscribeOn(Schedulers.io())

    /**
     * map { } drops the BaseRespV3 body, so subscribers get only Unit on success, or the error.
     */
    override fun setBeelVoice(deviceSerial: String, channelNo: Int, voice: Int): Observable<Unit> =
        api.set(deviceSerial, channelNo, voice).toObservable().map { }.subscribeOn(Schedulers.io())
}
