package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * The outcome of a sign-in from a screen other than the login: the main page; or the refusal, and
 * the login screen where the stored account no longer signs in.
 */
class LoginCallbackImpl(private val activity: BaseActivity) : AsyncListener<LoginRespV3, YSNetSDKException>() {

    override fun onResult(result: LoginRespV3?, from: From) {
        activity.dismissWaitingDialog()
        ARouter.getInstance().navigation(ActivityUtilsService::class.java).goToMain(activity, true)
        activity.finish()
    }

    override fun onError(error: YSNetSDKException) {
        activity.dismissWaitingDialog()
        when (error.errorCode) {
            YSNetSDKException.NETWORK_ERROR -> activity.showToast(R.string.login_fail_network_exception)
            YSNetSDKException.SERVER_ERROR -> activity.showToast(R.string.login_fail_server_exception)
            else -> {
                activity.showToast(R.string.login_fail, error.errorCode)
                ARouter.getInstance().build("/account/login").navigation(activity)
                activity.finish()
            }
        }
    }
}
