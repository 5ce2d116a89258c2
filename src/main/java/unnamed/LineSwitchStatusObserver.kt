/*
 * Receives the cloud's line-switch status for LineSwitchPresenter. It stores the status on the
 * presenter and shows it in the view, and on failure it shows a toast.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.line.LineSwitchActivity
import com.hikvision.hikconnect.devicesetting.line.LineSwitchPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.LineSwitchStatusResp
import io.reactivex.observers.DisposableObserver

/** Shows the device's line switch as the cloud reports it; an absent value is off. */
class LineSwitchStatusObserver(private val presenter: LineSwitchPresenter) : DisposableObserver<LineSwitchStatusResp>() {
    override fun onNext(t: LineSwitchStatusResp) {
        // This falls back to LineSwitchActivity.DEFAULT_STATUS when deviceBindInfo or its status
        // is null.
        val status = t.deviceBindInfo?.status ?: LineSwitchActivity.DEFAULT_STATUS
        // The status is kept on the presenter as well as shown, so the presenter's later code can
        // read the current value.
        presenter.switchStatus = status
        presenter.view.setSwitchStatus(status, false)
    }

    override fun onError(e: Throwable) {
        // On failure the presenter's switchStatus is left as it was; only the toast tells the
        // user.
        presenter.view.showToast(StringRes2.line_link_fail)
    }

    /**
     * Each value is fully handled in onNext, so completion needs no work.
     */
    override fun onComplete() {
    }
}
