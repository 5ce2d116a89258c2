package unnamed

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.RemoteControlDoorReq
import java.util.concurrent.Callable

/** Sends a door command to door doorNo of an entrance device behind a box; true when it took it. */
class AgencyDoorControlCall(
    private val device: AgencyDeviceInfo?,
    private val req: RemoteControlDoorReq,
    private val doorNo: Int
) : Callable<Boolean> {
    override fun call(): Boolean {
        val info = device ?: throw YSNetSDKException("device not loaded", YSNetSDKException.SERVER_ERROR)
        AgencyApiProvider.isapi(info.boxSerial, info.deviceIndex, "PUT /ISAPI/AccessControl/RemoteControl/door/$doorNo?format=json",
            req, BaseResponseStatusResp::class.java)
        return true
    }
}
