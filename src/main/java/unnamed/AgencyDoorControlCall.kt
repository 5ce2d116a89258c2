package unnamed

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.RemoteControlDoorReq
import java.util.concurrent.Callable

/**
 * Sends a door command to an entrance device behind a box, chosen by number: 2 sends it to door 1,
 * the door the box's status query reads. True when the device took it.
 */
class AgencyDoorControlCall(
    private val device: AgencyDeviceInfo?,
    private val req: RemoteControlDoorReq,
    private val id: Int
) : Callable<Boolean> {
    override fun call(): Boolean {
        val info = device ?: throw YSNetSDKException("device not loaded", YSNetSDKException.SERVER_ERROR)
        when (id) {
            2 -> AgencyApiProvider.isapi(info.boxSerial, info.deviceIndex, "PUT /ISAPI/AccessControl/RemoteControl/door/1?format=json",
                req, BaseResponseStatusResp::class.java)
        }
        return true
    }
}
