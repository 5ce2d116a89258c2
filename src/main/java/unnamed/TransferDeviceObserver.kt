/*
 * Two observers end the transfer page's requests and report to presenter.view; each dismisses the
 * waiting dialog first, on a value or an error. TransferDeviceObserver turns the transfer's error
 * code into a wrong-code message, a request for a code, or a toast. QueryAccountObserver puts the
 * looked-up user name into the account field.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.transfer.TransferExcuteFragment
import com.hikvision.hikconnect.devicesetting.transfer.TransferExcutePresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.UserInfoByTempResp
import io.reactivex.observers.DisposableObserver

/** The transfer's outcome: done, a wrong verification code, or another failure. */
class TransferDeviceObserver(private val presenter: TransferExcutePresenter) : DisposableObserver<Int>() {
    /**
     * Any emitted value counts as success; the Int itself is not read.
     */
    override fun onNext(t: Int) {
        presenter.view.dismissWaitingDialog()
        presenter.view.onTransferSuccess()
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        // A non-YSNetSDKException error gives a null code and falls to the toast, which shows only
        // if the view is a TransferExcuteFragment.
        when ((e as? YSNetSDKException)?.errorCode) {
            VERIFY_CODE_ERROR -> presenter.view.showVerifyCodeError()
            VERIFY_CODE_MISSING -> presenter.view.onRequestVerifyCode()
            else -> (presenter.view as? TransferExcuteFragment)?.showToast(R.string.hc_public_operational_fail)
        }
    }

    override fun onComplete() {
    }

    companion object {
        /** The cloud's codes: the device's verification code is wrong, or missing. */
        const val VERIFY_CODE_ERROR = 120010
        const val VERIFY_CODE_MISSING = 120011
    }
}

/** The account behind a scanned user code goes into the account field. */
class QueryAccountObserver(private val presenter: TransferExcutePresenter) : DisposableObserver<UserInfoByTempResp>() {
    override fun onNext(t: UserInfoByTempResp) {
        presenter.view.dismissWaitingDialog()
        // A null user name fills the field with empty text.
        presenter.view.fillUserName(t.userName.orEmpty())
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        (presenter.view as? TransferExcuteFragment)?.showToast(R.string.hc_public_operational_fail)
    }

    override fun onComplete() {
    }
}
