/*
 * Observes the Boolean result of the host compression request and reports it through the quality
 * view, which it treats as a BaseDialog. On true it only closes the waiting dialog. On false or an
 * error it closes the dialog and shows the failure toast.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityPresenter
import com.hikvision.hikconnect.sdk.app.BaseDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The answer to the host custom compression request: the waiting dialog closes; a refusal or a
 * failure is shown.
 */
class HostCompressObserver(private val presenter: QualityPresenter, @Suppress("UNUSED_PARAMETER") state: LivePlayState) : Observer<Boolean> {

    /**
     * Looked up on each call; the cast throws at run time if the view is not a BaseDialog.
     */
    private val dialog: BaseDialog
        get() = presenter.qualityView as BaseDialog

    /**
     * The disposable is not kept, so this observer cannot cancel the request.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(ok: Boolean) {
        dialog.dismissWaitingDialog()
        if (!ok) {
            dialog.showToast(R.string.hc_public_operational_fail)
        }
    }

    override fun onError(e: Throwable) {
        dialog.dismissWaitingDialog()
        dialog.showToast(R.string.hc_public_operational_fail)
    }

    override fun onComplete() {
    }
}
