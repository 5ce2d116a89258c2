package unnamed

import android.app.Activity
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmContract
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmPresenter

/** The panel took the one-key alarm: the screen closes. An error is shown and the screen stays. */
class OneKeyAlarmSubscriber(
    val presenter: OneKeyAlarmPresenter,
    val view: OneKeyAlarmContract.View2
) : Axiom2Subscriber<BaseResponseStatusResp>(view) {
    override fun onNext(t: BaseResponseStatusResp) {
        view.dismissWaitingDialog()
        (view as? Activity)?.finish()
    }
}
