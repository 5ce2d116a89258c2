/*
 * One click listener class serves three screens: the id given at construction picks the branch,
 * and owner is cast to that branch's activity. A mismatched id and owner throws ClassCastException
 * on click, and an unknown id does nothing.
 */
package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.account.guest.GuestUpgradeActivity
import com.hikvision.hikconnect.account.manager.cancellation.CancellationVerificationActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * The app's click handlers of this name, chosen by number.
 */
class ResendClickListener2(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The area choice confirmed: the selected area becomes the user's.
            0 -> (owner as AreaSelectionActivity).let { it.presenter.setArea(it.selectedArea) }
            // Account deletion: a new code.
            2 -> (owner as CancellationVerificationActivity).let { activity ->
                activity.showWaitingDialog()
                val type = VerifyCodeRespV3.VercodeTypeEnum.ACCOUNT_CANCELLATION.name
                // The code request runs on RequestTask's shared pool, and RequestTask posts
                // onResult or onError back to the main thread, so the listener can touch the
                // activity directly; a null username is sent as an empty string.
                RequestTask.executor.execute(RequestTask({ activity.presenter.accountBiz.getVercode(UserManager.getUserInfo().username.orEmpty(), type, null) },
                    object : AsyncListener<RequestCodeMtRespV3, YSNetSDKException>() {
                        override fun onResult(result: RequestCodeMtRespV3?, from: From) {
                            activity.dismissWaitingDialog()
                            // The send response is repacked into a VerifyCodeRespV3 carrying only
                            // its contact, which is null when result is null.
                            activity.onVerifyCodeSuccess(VerifyCodeRespV3().apply { contact = result?.contact })
                        }

                        override fun onError(error: YSNetSDKException) {
                            activity.dismissWaitingDialog()
                            activity.onSendCodeError(error.errorCode)
                        }
                    }))
            }
            // The guest upgrade picks the telephone code's country.
            1 -> (owner as GuestUpgradeActivity).let {
                // 4098 is passed both as an extra and as the navigation request code, so the
                // chosen area returns as an activity result under that code.
                ARouter.getInstance().build("/account/areaSelection").withInt("requestCode", 4098).navigation(it, 4098)
            }
        }
    }
}
