package unnamed

import com.hikvision.hikconnect.convergence.page.base.BaseSiteAuthPresenter
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService

/**
 * The authorisation after sharing: granted, the flow ends with the message consumed (and an
 * attendance grant reloads the employee record); refused, the page hears the error.
 */
class ShareCompletionCallback(
    private val siteTrust: Boolean,
    private val presenter: BaseSiteAuthPresenter,
    private val isAttendance: Boolean,
    private val messageInfo: SaasMessageInfo
) : AsyncListener<Null, YSNetSDKException>() {
    override fun onResult(result: Null?, from: From) {
        BaseSiteAuthPresenter.finishTrustAuthorize(presenter, siteTrust, messageInfo.id)
        // Attendance granted: the employee record the attendance pages use is loaded again.
        if (isAttendance) ARouter.getInstance().navigation(ConvergencePageService::class.java)?.loadAttendanceEmployee {}
    }

    override fun onError(error: YSNetSDKException) {
        presenter.getView().dismissWaitingDialog()
        presenter.getView().onRejectFailed(error.errorCode)
    }
}
