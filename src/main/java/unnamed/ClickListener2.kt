package unnamed

import android.view.View
import com.hikvision.hikconnect.account.guest.GuestUpgradeActivity
import com.hikvision.hikconnect.account.manager.cancellation.CancellationVerificationActivity
import com.hikvision.hikconnect.account.policy.LaunchPrivacyPolicyDialog
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * The app's click handlers of this name, chosen by number.
 */
class ClickListener2(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The first launch's privacy policy agreed: remembered, and the start goes on.
            5 -> (owner as LaunchPrivacyPolicyDialog).let {
                AppConfig.privacyPolicyAgreed.set(true)
                it.dismissAllowingStateLoss()
                it.closeListener?.close()
            }
            // The guest upgrade switches between phone and e-mail.
            0 -> (owner as GuestUpgradeActivity).let { it.switchInputMode(!it.usePhone) }
            // Account deletion confirmed with the code sent to the user.
            3 -> (owner as CancellationVerificationActivity).let { activity ->
                val code = activity.findViewById<MultiEditTextLayout>(R.id.ver_code_et_layout).getEditText().text.toString().trim()
                activity.showWaitingDialog()
                RequestTask.executor.execute(RequestTask({ activity.presenter.accountBiz.cancelAccount(code) },
                    object : AsyncListener<Unit, YSNetSDKException>() {
                        override fun onResult(result: Unit?, from: From) {
                            activity.dismissWaitingDialog()
                            activity.navigateToSuccess()
                        }

                        override fun onError(error: YSNetSDKException) {
                            activity.dismissWaitingDialog()
                            activity.onRegisterError(error.errorCode)
                        }
                    }))
            }
        }
    }
}
