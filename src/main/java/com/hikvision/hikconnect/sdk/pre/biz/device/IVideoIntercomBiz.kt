/*
 * Reads the bell voice for a whole doorbell device, and sets it for one channel of it.
 */
package com.hikvision.hikconnect.sdk.pre.biz.device

import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.GetBeelVoiceResp
import io.reactivex.Observable

/** A doorbell's settings kept by the cloud. */
interface IVideoIntercomBiz {
    fun getBeelVoice(deviceSerial: String): Observable<GetBeelVoiceResp>

    fun setBeelVoice(deviceSerial: String, channelNo: Int, voice: Int): Observable<Unit>
}
