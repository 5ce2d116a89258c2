package com.hikvision.hikconnect.sdk.pre.biz.device

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.device.QueryMotionDetectAreaResp
import io.reactivex.Observable

/** A device's settings kept by the cloud (/devicesetting/device/biz). */
interface IDeviceBiz : IProvider {
    fun queryMotionDetectArea(deviceSerial: String, channelNo: Int): Observable<QueryMotionDetectAreaResp>

    /** area: Base64 of one big-endian 32-bit mask per row, bit c for column c. */
    fun setMotionDetectArea(deviceSerial: String, channelNo: Int, area: String, width: Int, height: Int): Observable<BaseRespV3>
}
