/*
 * A login screen that offers fingerprint authentication or a switch to password login. Its
 * behaviour depends on a boolean intent extra read in onCreate. When the flag is set, the back key
 * is ignored and the password button logs in again through FingerprintLoginTask, but only if a
 * user is already logged in. When the flag is not set, the password button wipes the saved session
 * and credentials, tells the message and player modules, and opens the normal login page.
 * Fingerprint sensing is tied to the visible lifecycle: it starts in onStart and stops in onStop
 * and onRestart.
 */
package com.hikvision.hikconnect.account.login

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerEventCallback
import com.ys.yslog.YsLog
import java.util.Objects
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.FingerprintAuthCallback
import unnamed.FingerprintController
import unnamed.FingerprintLoginRunnable
import unnamed.FingerprintLoginTask
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.LoginCallbackImpl
import unnamed.StringBuilderFactory
import unnamed.UserManager

@Route(path = "/account/login/fingerprint")
class FingerprintLoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * This comes from the EXTRA_FLAG intent extra, and false is used when the extra is absent. It
     * decides both the back-key behaviour and which branch the password button takes.
     */
    private var fingerprintMode: Boolean = false

    public override fun onBackPressed() {
        // In fingerprint mode back presses are swallowed, so the user can leave only through one
        // of the login actions.
        if (!this.fingerprintMode) {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            IdResources.fingerprint_image, IdResources.fingerprints_login_tip -> {
                //指纹登录
                YsLog.log(AppBtnEvent(100030))
                // Each tap builds a new callback around this activity and starts authentication
                // again.
                FingerprintController.startAuth(FingerprintAuthCallback(this))
            }
            IdResources.login_by_password -> {
                StringBuilderFactory.reportClick(100032)
                if (this.fingerprintMode) {
                    // When nobody is logged in, this branch does nothing, and the tap only reports
                    // the click.
                    if (UserManager.instance.isLoggedIn()) {
                        showWaitingDialog()
                        //登录
                        val loginTask = FingerprintLoginTask(this)
                        // The waiting dialog is shown first. The task then runs on its own
                        // executor, and LoginCallbackImpl receives the outcome for this activity.
                        loginTask.mExecutor.execute(FingerprintLoginRunnable(loginTask, LoginCallbackImpl(this)))
                    }
                } else {
                    val userManager = UserManager.getInstance()
                    //清除本地指纹账号
                    UserManager.sCurrentUser = UserManager.loadUserInfo()
                    if (UserManager.sCurrentUser != null) {
                        UserManager.sCurrentUser?.rfSessionId = null
                        if (UserManager.sCurrentUser != null) {
                            UserManager.sCurrentUser?.sessionid = null
                        }
                        if (UserManager.sCurrentUser != null) {
                            UserManager.sCurrentUser?.password = null
                        }
                        UserManager.saveUserInfo(UserManager.sCurrentUser)
                    }
                    // After the persisted copy is saved, the in-memory user is dropped as well.
                    UserManager.sCurrentUser = null
                    Objects.requireNonNull(UserManager.sessionStore)
                    // The remembered account and password are reset to empty strings, and the
                    // login type is reset to 0.
                    AppConfig.loginAccount.set("")
                    UserManager.sessionId = ""
                    Objects.requireNonNull(YSNetSDK.getInstance())
                    AppConfig.loginPassword.set("")
                    AppConfig.loginType.set(0)
                    // Both module lookups use safe calls, so a module that resolves to null is
                    // simply skipped.
                    ARouter.getInstance().navigation(IMsgApi::class.java)
                        ?.onLogout()
                    var callback = ARouter.getInstance().navigation(IPlayerEventCallback::class.java)
                    callback?.onLoginFailed()
                    ARouter.getInstance().navigation(IAccountRouterService::class.java)
                        .goToLogin(this)
                    // The activity finishes after navigating, so it does not stay under the login
                    // page.
                    finish()
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is locked to portrait before super.onCreate, so the activity is created
        // in portrait from the start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.fingerprints_login_page)
        ButterKnife.bind(this, getWindow().getDecorView())
        this.fingerprintMode = getIntent().getBooleanExtra("com.hikvision.hikconnect.EXTRA_FLAG", false)
        findViewById<ImageView>(IdResources.fingerprint_image).setOnClickListener(this)
        findViewById<TextView>(IdResources.fingerprints_login_tip).setOnClickListener(this)
        findViewById<TextView>(IdResources.login_by_password).setOnClickListener(this)
    }

    public override fun onRestart() {
        super.onRestart()
        // onRestart runs just before onStart, so any leftover authentication is stopped here
        // before onStart begins a new one.
        FingerprintController.stopAuth()
    }

    public override fun onStart() {
        super.onStart()
        FingerprintController.startAuth(FingerprintAuthCallback(this))
    }

    public override fun onStop() {
        super.onStop()
        FingerprintController.stopAuth()
    }

    public override fun allowFingerprintLogin(): Boolean {
        return false
    }
}
