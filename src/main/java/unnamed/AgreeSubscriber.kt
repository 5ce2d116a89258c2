package unnamed

import com.hikvision.hikconnect.account.policy.AgreementFragment
import com.hikvision.hikconnect.network.bean.BaseRespV3
import io.reactivex.observers.DisposableObserver

/**
 * The agreement of the migration's first page reached the cloud: on to the statement; else the
 * user is told and may agree again.
 */
class AgreeSubscriber(private val fragment: AgreementFragment) : DisposableObserver<BaseRespV3>() {

    override fun onNext(t: BaseRespV3) {
        fragment.dismissWaitingDialog()
        fragment.goToNextPage()
    }

    override fun onError(e: Throwable) {
        fragment.dismissWaitingDialog()
        fragment.showToast(R.string.hc_public_operational_fail)
    }

    override fun onComplete() {}
}
