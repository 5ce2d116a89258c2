package unnamed

import com.hikvision.hikconnect.account.policy.PolicyUpdateActivity
import com.hikvision.hikconnect.network.bean.BaseRespV3
import io.reactivex.observers.DisposableObserver

/**
 * The updated policy's agreement reached the cloud: the screen closes; else the user is told and
 * stays (the policy must be agreed to).
 */
class PolicyAgreeSubscriber(private val activity: PolicyUpdateActivity) : DisposableObserver<BaseRespV3>() {

    override fun onNext(t: BaseRespV3) {
        activity.dismissWaitingDialog()
        activity.finish()
    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        activity.showToast(R.string.hc_public_operational_fail)
    }

    override fun onComplete() {}
}
