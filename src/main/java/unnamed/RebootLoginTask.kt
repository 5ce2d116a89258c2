package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.devicemgr.data.datasource.DeviceRepository
import com.ys.devicemgr.model.DeviceInfo

/**
 * After the phone restarted: takes up the stored session again with the cloud, which answers
 * with the account's devices (then kept for the push messages to name). A session that the cloud
 * no longer takes is dropped, so the app asks for a login.
 */
class RebootLoginTask {

    @Throws(YSNetSDKException::class)
    fun remote(): List<DeviceInfo> {
        if (!UserManager.instance.isLoggedIn()) {
            throw YSNetSDKException("no session stored", SESSION_INVALID)
        }
        try {
            return DeviceRepository.getDeviceInfo().remote().orEmpty()
        } catch (e: YSNetSDKException) {
            if (e.errorCode == SESSION_INVALID) {
                UserManager.sessionId = ""
            }
            throw e
        }
    }

    companion object {
        /** The cloud's answer to a request whose session it does not know. */
        const val SESSION_INVALID = 401
    }
}
