package unnamed

import com.google.gson.Gson
import com.hikvision.hikconnect.gateway.box.api.bean.AgencyAlarmBean
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.gateway.box.http.api.AgencyDeviceSettingServiceApi
import com.hikvision.hikconnect.gateway.box.http.api.AgencyServiceApi
import com.hikvision.hikconnect.gateway.box.http.request.AgencyIsapiParam
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException

/** The boxes' service calls, and ISAPI requests that a box passes on to a device behind it. */
object AgencyApiProvider {

    val serviceApi: Lazy<AgencyServiceApi> = lazy { AgencyDeviceLoader.agencyServiceApi }

    val deviceSettingApi: Lazy<AgencyDeviceSettingServiceApi> = lazy {
        RetrofitFactory.getSaasRetrofit().create(AgencyDeviceSettingServiceApi::class.java)
    }

    private val gson = Gson()

    /** Forgets a device the boxes' service deleted. */
    fun clearAgencyDevice(deviceInfo: AgencyDeviceInfo?, boxSerial: String, deviceIndex: String) {
        AgencyDeviceLoader.remove(deviceInfo?.deviceSerial)
        AgencyDeviceLoader.devices().filter { it.boxSerial == boxSerial && it.deviceIndex == deviceIndex }
            .forEach { AgencyDeviceLoader.remove(it.deviceSerial) }
    }

    /** The device's event proxy (alarm) configuration. Blocks. */
    fun getAlarmConfig(boxSerial: String, deviceIndex: String): AgencyAlarmBean =
        isapi(boxSerial, deviceIndex, "GET /ISAPI/Event/eventProxy?format=json", null, AgencyAlarmBean::class.java)

    /**
     * Sends "METHOD path" with the body (JSON) to the device deviceIndex behind boxSerial and reads
     * its reply; a device status other than 1 fails. Blocks.
     */
    fun <T : BaseResponseStatusResp> isapi(boxSerial: String, deviceIndex: String, request: String, body: Any?, type: Class<T>): T {
        val text = request + "\r\n" + (body?.let { gson.toJson(it) } ?: "")
        val reply = serviceApi.value.transferIsapi(AgencyIsapiParam(boxSerial, deviceIndex, text)).rxResult().blockingFirst().data
            ?: throw YSNetSDKException("empty device reply", YSNetSDKException.SERVER_ERROR)
        val result = gson.fromJson(reply, type) ?: throw YSNetSDKException("empty device reply", YSNetSDKException.SERVER_ERROR)
        if (result.statusCode != 1) {
            throw YSNetSDKException(result.errorMsg, result.errorCode)
        }
        return result
    }
}
