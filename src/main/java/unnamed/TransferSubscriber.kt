package unnamed

import com.hikvision.hikconnect.account.policy.StatementFragment
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.observers.DisposableObserver

/**
 * The user's consent to the move reached the cloud: the move itself follows; else the user is
 * told.
 */
class TransferSubscriber(private val fragment: StatementFragment) : DisposableObserver<BaseRespV3>() {

    override fun onNext(t: BaseRespV3) {
        fragment.requestMigration()
    }

    override fun onError(e: Throwable) {
        fragment.dismissWaitingDialog()
        fragment.onTransferFailed((e as? YSNetSDKException)?.errorCode ?: YSNetSDKException.SERVER_ERROR)
    }

    override fun onComplete() {}
}
