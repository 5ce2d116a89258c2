package unnamed

import android.view.View
import com.hikvision.hikconnect.account.guest.GuestUpgradeActivity
import com.hikvision.hikconnect.account.guest.GuestUpgradePresenter
import com.hikvision.hikconnect.account.policy.LaunchPrivacyPolicyDialog

/**
 * The app's click handlers of this name, chosen by number.
 */
class CancelClickListener2(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The first launch's privacy policy declined: the app ends.
            6 -> (owner as LaunchPrivacyPolicyDialog).let {
                it.dismissAllowingStateLoss()
                it.activity?.finishAffinity()
            }
            // The guest upgrade asks for a verification code.
            1 -> (owner as GuestUpgradeActivity).let { it.getPresenter().getVercode(GuestUpgradePresenter.account(it)) }
            // The AP configuration failed: try again from the device's access point.
            16 -> (owner as com.hikvision.hikconnect.add.netconnect.result.NetConfigFailedActivity).retry()
        }
    }
}
