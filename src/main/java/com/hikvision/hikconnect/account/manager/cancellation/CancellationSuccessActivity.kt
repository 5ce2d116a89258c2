/*
 * Shows the last screen after an account is cancelled and returns the user to login. Its only exit
 * is the button. The button's listener runs goToLogin, which clears the stored account and
 * session, resets the login state and posts a LogoutEvent. It then finishes every activity tracked
 * by the activity manager and routes to the login page. Finally the listener finishes this
 * activity. Back presses are swallowed.
 */
package com.hikvision.hikconnect.account.manager.cancellation

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseActivity
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityManager as AppActivityManager
import unnamed.AppConfig
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.LogTracer
import unnamed.LogoutEvent
import unnamed.LoginSessionState

class CancellationSuccessActivity: BaseActivity() {
    companion object {
        const val DEFAULT_CODE: Int = 0x00;

        @JvmStatic
        fun goToLogin(context: CancellationSuccessActivity) {
            LogTracer.log("[LoginTrace] goToLogin", Exception())
            // Account and session are cleared before the LogoutEvent is posted, so the login state
            // is already empty when the event goes out.
            LoginSessionState.accountInfo.set(null)
            LoginSessionState.sessionInfo.set(null)
            AppConfig.loginState.update(0)
            EventBus.getDefault().post(LogoutEvent(0))

            AppActivityManager.getInstance().finishAll()

            ARouter.getInstance().build("/account/login")
                .navigation(context)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.account_cancellation_success_activity)

        // 返回登录按钮
        kotlin.run {
            findViewById<Button>(IdResources.cancellation_btn).setOnClickListener(
                CancelClickListener(this)
            )
        }
    }

    /**
     * Empty, with no super call, so Back does nothing and the user can leave only through the
     * button.
     */
    override fun onBackPressed() {
        //返回时强制拦截
    }

    /**
     * 返回登录接口
     */
    private fun CancelClickListener(
        context: CancellationSuccessActivity
    ) = View.OnClickListener{
        goToLogin(context)
        context.finish()
    }
}
