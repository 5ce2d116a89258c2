/*
 * Listens to the site sync that follows a refused transfer. On success it closes the dialog, tells
 * the view the transfer was not accepted, posts the trust event with acceptance 0 and sends the
 * refused consume without waiting for its answer. On error it only closes the dialog and shows the
 * code.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.detail.SiteOwnerTransferPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.GetOpenUserIdResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.TenantSiteConsumeRequest
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** After a refused transfer the sites are synced: the page hears it was refused and the message is consumed refused. */
internal class SiteSyncCallback(private val presenter: SiteOwnerTransferPresenter, private val saasId: String) : AsyncListener<GetOpenUserIdResp, YSNetSDKException>() {
    override fun onResult(result: GetOpenUserIdResp?, from: From) {
        // The presenter's view must be a TransferView, or the cast throws.
        val view = presenter.getView() as TransferView
        view.dismissWaitingDialog()
        view.onTransferHandled(false)
        // messageInfo must already be set; the !! throws otherwise.
        presenter.postTrustEvent(presenter.messageInfo!!.pushStatus, saasId, 0)
        // With a null listener, the consume's success or failure is never reported.
        SiteAgreementRequest(saasId, 0, TenantSiteConsumeRequest()).asyncRemote(null)
    }

    override fun onError(error: YSNetSDKException) {
        val view = presenter.getView() as TransferView
        view.dismissWaitingDialog()
        view.showError(error.errorCode)
    }
}
