package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordHomePresenter
import com.hikvision.hikconnect.sdk.restful.bean.resp.DeviceConfigRequest
import com.hikvision.sadp.Sadp
import java.util.concurrent.Callable

/** Sets a device's password over the LAN (SADP); absent when the device did not take it. */
class ResetPasswordCallable(
    private val ip: String,
    private val port: Int,
    private val user: String,
    private val password: String,
    private val presenter: ResetPasswordHomePresenter,
    private val serial: String
) : Callable<Optional<DeviceConfigRequest>> {
    override fun call(): Optional<DeviceConfigRequest> =
        if (Sadp.resetPassword(ip, port, user, password, serial)) Optional.of(DeviceConfigRequest(serial, password)) else Optional.absent()
}
