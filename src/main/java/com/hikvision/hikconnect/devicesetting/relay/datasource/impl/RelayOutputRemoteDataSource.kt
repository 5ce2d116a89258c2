/*
 * Talks to a device's relay outputs through one tunnelled ISAPI endpoint. Each method builds a raw
 * request text from the HTTP verb, the ISAPI path with format=json, CRLF and a JSON body, then
 * sends it with the device serial and a command code. Calls are synchronous through execute(), so
 * callers must run them off the main thread. A reply counts as success only when the outer meta
 * code is 200 and the inner JSON status code is 1. Every other outcome, including parse and
 * network errors, ends in a YSNetSDKException.
 */
package com.hikvision.hikconnect.devicesetting.relay.datasource.impl

import com.hikvision.hikconnect.devicesetting.relay.datasource.RelayOutputDataSource
import com.hikvision.hikconnect.devicesetting.relay.datasource.bean.OutputSearchResp
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputCondReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ZoneCondReq
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.BaseDataSource
import com.ys.ezdatasource.BaseRepository

import java.util.UUID

class RelayOutputRemoteDataSource(repository: BaseRepository) :
    BaseDataSource(repository), RelayOutputDataSource, ProguardFree {

    /**
     * Built once per data source from the V3 Retrofit factory and shared by all three methods.
     */
    private val userDeviceApi: UserDeviceApi = RetrofitFactory.createV3().create(
        UserDeviceApi::class.java
    )

    @Throws(YSNetSDKException::class)
    override fun configRelayOutputInfo(deviceSerial: String?, id: Int, req: ConfigOutputInfo?) {
        try {
            val response = userDeviceApi.isapi(
                deviceSerial,
                "100013",
                "PUT /ISAPI/SecurityCP/Configuration/outputs/${id}?format=json\r\n${
                    JsonUtils.toJson(req)
                }"
            ).execute()
            if (response.meta.code != 200) {
                throw YSNetSDKException()
            } else {
                val data = JsonUtils.fromJson(
                    response.data,
                    BaseResponseStatusResp::class.java
                )
                // A body that fails to parse gives null, and null != 1, so that case is treated as
                // a failure too.
                if (data?.statusCode != 1) {
                    throw YSNetSDKException()
                }
            }
        } catch (e: Exception) {
            // Any exception, including the ones thrown just above, is replaced by a fresh
            // YSNetSDKException with no message or code, so callers cannot tell a transport fault
            // from a device refusal.
            e.printStackTrace()
            throw YSNetSDKException()
        }
    }

    @Throws(YSNetSDKException::class)
    override fun controlRelayOutput(deviceSerial: String?, id: Int, req: ControlOutputReq?) {
        try {
            val response = userDeviceApi.isapi(
                deviceSerial,
                "100014",
                "PUT /ISAPI/SecurityCP/control/outputs/${id}?format=json\r\n${
                    JsonUtils.toJson(req)
                }"
            ).execute()
            if (response.meta.code != 200) {
                throw YSNetSDKException()
            } else {
                val data = JsonUtils.fromJson(
                    response.data,
                    BaseResponseStatusResp::class.java
                )
                if (data?.statusCode != 1) {
                    throw YSNetSDKException()
                }
            }
        } catch (e: Exception) {
            // Same wrapping as in configRelayOutputInfo: the cause is printed and then dropped.
            e.printStackTrace()
            throw YSNetSDKException()
        }
    }

    @Throws(YSNetSDKException::class)
    override fun getRelayOutputStatus(deviceSerial: String): OutputSearchResp {
        try {
            val outputCondReq = OutputCondReq()
            val outputCond = ZoneCondReq.ZoneCond()
            outputCondReq.OutputCond = outputCond

            // Each call gets a new search ID, a random UUID with its hyphens removed, which gives
            // 32 hex characters.
            outputCond.searchID = UUID.randomUUID().toString().replace("-", "")
            // Only one page is requested, from position 0 with at most 2 results; this method
            // makes no follow-up request for later positions.
            outputCond.maxResults = 2
            outputCond.searchResultPosition = 0
            outputCond.outputModuleNo = 0
            val response = userDeviceApi.isapi(
                deviceSerial,
                "100067",
                "POST /ISAPI/SecurityCP/status/outputStatus?format=json\r\n${
                    JsonUtils.toJson(outputCondReq)
                }"
            ).execute()
            if (response.meta.code != 200) {
                throw YSNetSDKException()
            } else {
                val result = JsonUtils.fromJson<OutputSearchResp>(
                    response.data,
                    OutputSearchResp::class.java
                ) ?: throw YSNetSDKException()
                // Only statusCode 1 returns the parsed result; otherwise the device's errorCode is
                // kept in the thrown exception.
                if (result.statusCode == 1) {
                    return result
                } else {
                    throw YSNetSDKException(
                        "",
                        result.errorCode
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the two PUT methods, an already thrown YSNetSDKException passes through
            // unchanged, so its errorCode survives; anything else becomes a blank one.
            throw e as? YSNetSDKException ?: YSNetSDKException()
        }
    }

}
