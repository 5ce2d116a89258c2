/*
 * Takes the Optional produced by the LAN password reset and updates the view from it: a present
 * DeviceConfigRequest moves on to the reset page, and an absent one means the device did not take
 * the password.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordHomeFragment
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordHomePresenter
import com.hikvision.hikconnect.sdk.restful.bean.resp.DeviceConfigRequest
import io.reactivex.functions.Consumer

/** The LAN reset's outcome: on to the reset page, or the page says it failed. */
class ResetPasswordConsumer(private val presenter: ResetPasswordHomePresenter) : Consumer<Optional<DeviceConfigRequest>> {
    override fun accept(result: Optional<DeviceConfigRequest>) {
        // Dismissed first, whichever way the reset went.
        presenter.view.dismissWaitingDialog()
        // On absent, the failure toast appears only when the view is a ResetPasswordHomeFragment;
        // another view type gets no message.
        if (result.isPresent) {
            presenter.view.jumpToResetPassword(result.get())
        } else {
            (presenter.view as? ResetPasswordHomeFragment)?.showToast(StringRes.reset_password_lan_failed)
        }
    }
}
