/*
 * A LoginActivity variant routed at /account/loginauth. It gets the account router and activity
 * utilities through ARouter field injection. The guest-login views are hidden, and a close button
 * is added that behaves like back. Back closes every activity tracked by ActivityManager. After a
 * successful login, a background runnable is started, the convergence home opens when that
 * configuration is on, a status event is posted, and all other activities are finished before this
 * task moves to the background.
 */
package com.hikvision.hikconnect.account.login

import android.view.View
import android.widget.ImageButton
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityManager
import unnamed.IdResources
import unnamed.LoginSuccessRunnable
import unnamed.Logger
import unnamed.SaasMsgStatusEvent

@Route(path = "/account/loginauth")
class LoginAuthThirdPartyActivity : LoginActivity() {

    @Autowired
    override lateinit var mAccountRouterService: IAccountRouterService

    @Autowired
    lateinit var mActivityUtilsService: ActivityUtilsService

    /**
     * The base class reaches activity utilities through this method, which returns the injected
     * service.
     */
    override fun activityUtils(): ActivityUtilsService {
        return mActivityUtilsService
    }

    override fun hideGuestViews() {
        findViewById<BottomLineTextView>(IdResources.guest_login).visibility = View.GONE
        findViewById<ImageButton>(IdResources.guest_login_help).visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        // Close goes through onBackPressed, which ends the whole activity stack rather than only
        // this screen.
        findViewById<ImageButton>(IdResources.close_button).setOnClickListener { onBackPressed() }
    }

    override fun handleLoginSuccess(isNeedShowIntellectualService: Boolean) {
        Logger.debug("handleLoginSuccess","handleLoginSuccess")
        // LoginSuccessRunnable runs on a plain new thread, so the navigation and finishing below
        // do not wait for it.
        Thread(LoginSuccessRunnable()).start()
        if (Config.isConvergenceVersion) {
            ARouter.getInstance().navigation(ConvergencePageService::class.java).openConvergenceHome(this)
        }
        EventBus.getDefault().post(SaasMsgStatusEvent(0))
        Logger.debug("handleLoginSuccess","UpdateSaasMsgStatusEvent post")
        // Activities other than LoginActivity are finished. The task is then sent to the
        // background and this screen finishes, which leaves whatever app is behind it in front.
        ActivityManager.getInstance().finishAllExcept(LoginActivity::class.java)
        moveTaskToBack(true)
        finish()

    }

    override fun onBackPressed() {
        // super is not called. ActivityManager finishes every activity it tracks, and this one is
        // included.
        ActivityManager.getInstance().finishAll()
    }

}
