/*
 * Reset-password home view: moves on with a device config or reports an error code.
 */
package unnamed

import com.hikvision.hikconnect.sdk.restful.bean.resp.DeviceConfigRequest

interface ResetPasswordHomeViewContract : BaseView {
    fun jumpToResetPassword(config: DeviceConfigRequest)

    fun onErrorCode(restfulCode: Int)
}
