package com.hikvision.hikconnect.sdk.pre.biz.device.impl

import android.content.Context
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.device.QueryMotionDetectAreaResp
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import unnamed.ApiCall

class DeviceBiz : IDeviceBiz {

    interface MotionAreaApi {
        @GET("/v3/devconfig/v1/motion/{deviceSerial}/{channelNo}/area")
        fun get(@Path("deviceSerial") deviceSerial: String, @Path("channelNo") channelNo: Int): ApiCall<QueryMotionDetectAreaResp>

        /**
         * area, width and height go as form fields in the PUT body. Only the serial and channel go
         * in the path.
         */
        @FormUrlEncoded
        @PUT("/v3/devconfig/v1/motion/{deviceSerial}/{channelNo}/area")
        fun set(@Path("deviceSerial") deviceSerial: String, @Path("channelNo") channelNo: Int, @Field("area") area: String,
                @Field("width") width: Int, @Field("height") height: Int): ApiCall<BaseRespV3>
    }

    /**
     * This is a getter, not a stored value, so every call makes a fresh proxy from whatever
     * createV3 returns at that moment.
     */
    private val api get() = RetrofitFactory.createV3().create(MotionAreaApi::class.java)

    /**
     * This is empty because the class needs no setup when ARouter calls init on this IProvider.
     */
    override fun init(context: Context?) {
    }

    override fun queryMotionDetectArea(deviceSerial: String, channelNo: Int): Observable<QueryMotionDetectAreaResp> =
        api.get(deviceSerial, channelNo).toObservable().subscribeOn(Schedulers.io())

    override fun setMotionDetectArea(deviceSerial: String, channelNo: Int, area: String, width: Int, height: Int): Observable<BaseRespV3> =
        api.set(deviceSerial, channelNo, area, width, height).toObservable().subscribeOn(Schedulers.io())
}
