package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputCtrlReq

/**
 * The alarm output page's switch: opens (isOpen) or closes output id of the device through the
 * cloud. The device's address is not needed on this way.
 */
class SetAlarmOutputRequest(deviceSerial: String, id: Int, isOpen: Boolean, @Suppress("UNUSED_PARAMETER") deviceIp: String) :
    OutputCtrlRequest(deviceSerial, id, ControlOutputReq().apply {
        OutputsCtrl = OutputCtrlReq().apply { sch = if (isOpen) "open" else "close" }
    })
