package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.widget.UserTransferringDialog

/**
 * The account is being moved (error 89978) and cannot log in yet: the confirm leads back to the
 * login screen.
 */
class TransferringCallback(private val activity: Activity) : UserTransferringDialog.CallBack {

    override fun onConfirm() {
        ARouter.getInstance().navigation(IAccountRouterService::class.java).goToLogin(activity)
        if (activity.javaClass.simpleName != "LoginActivity") {
            activity.finish()
        }
    }
}
