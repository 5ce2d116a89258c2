/*
 * A login step that asks for an image verification code and sends the login with the saved
 * credentials. initData reads the country code, user name and password from the extras. If the
 * password or user name is missing, it falls back to the stored user info. Each code the user
 * enters starts a LoginRequest on its executor. On success the screen either returns RESULT_OK,
 * when asked to close itself, or opens the main page. On error it refreshes the code image and,
 * depending on the error code, shows a toast, a dialog or the user-transfer dialog, opens another
 * verify step, or goes back to login.
 */
package com.hikvision.hikconnect.account.login

import android.app.Activity
import android.app.AlertDialog
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hikvision.hikconnect.account.verifycode.ImageVerifyCodeActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.pre.http.bean.account.TerminalBIndOverMaxResp
import com.hikvision.hikconnect.sdk.pre.http.bean.account.TerminalBindUserInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.widget.UserTransferringDialog
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.AnimResources
import unnamed.ContactConfirmListener
import unnamed.DeleteOverMaxListener
import unnamed.DialogCancelListener
import unnamed.DialogCancelListener as DismissClickListener
import unnamed.LoginRequest
import unnamed.LoginRequestRunnable
import unnamed.Logger
import unnamed.ResponseParser
import unnamed.StringResources2
import unnamed.TransferringCallback
import unnamed.UserManager

@Route(path = "/account/login/verifyV2")
class LoginImageVerifyCodeActivity : ImageVerifyCodeActivity(), UserTransferringDialog.CallBack {

    @Autowired
    lateinit var mAccountRouterService: IAccountRouterService

    override fun getLoginName(): String? {
        // With no country code, the user name is returned as it is.
        return if (TextUtils.isEmpty(mCode)) {
            mUserName
        } else {
            if (mUserName.startsWith(mCode)) {
                // A leading copy of the code is removed from mUserName itself before the code is
                // added in front, so repeated calls give the same result. For example, code 86 and
                // name 86123 turn the name into 123 and return 86123. mCode is treated as a regex
                // pattern here.
                mUserName = mUserName.replaceFirst(mCode.toRegex(), "")
            }
            mCode + mUserName
        }
    }

    private lateinit var mUserName: String

    private lateinit var mCode: String

    private var mPassword: String = ""


    /**
     * This comes from the EXTRA_COLSE_SELF extra. When true, a successful login sets RESULT_OK for
     * the caller instead of opening the main page.
     */
    private var closeSelf = false;

    override fun initData() {
        // Injection fills mAccountRouterService, which the error paths and backToLogin depend on.
        ARouter.getInstance().inject(this);
        val extras = intent.extras;
        extras?.let {
            mCode = extras.getString("code") ?: ""
            mUserName = extras.getString("userName") ?: ""
            mPassword = extras.getString("password") ?: ""
            closeSelf = extras.getBoolean("com.hikvision.hikconnect.EXTRA_COLSE_SELF",false);
        }
        // When the extras are absent, mPassword stays empty, so this fallback also runs and
        // initializes the lateinit name and code. All three values are then taken from the stored
        // user.
        if (TextUtils.isEmpty(mPassword) || TextUtils.isEmpty(mUserName)) {
            val userInfo = UserManager.getInstance().getUserInfo()
            mCode = userInfo.logintc;
            mUserName = userInfo.loginaccount;
            mPassword = userInfo.password;
        }
    }

    private fun login(verifyCode: String) {
        // Without a network connection, no request is sent and the user stays on this page.
        if (!NetworkManager.getInstance().isAvailable) {
            showToast(StringResources2.login_fail_network_exception)
            return
        }
        showWaitingDialog()
        val loginRequest = LoginRequest(mCode, mUserName, mPassword, verifyCode)
        val listener = object : AsyncListener<LoginRespV3, YSNetSDKException>() {
            override fun onResult(loginRespV3: LoginRespV3?, from: From) {
                dismissWaitingDialog()
                dismissWaitingDialog()
                if (closeSelf) {
                    setResult(Activity.RESULT_OK)
                } else {
                    ARouter.getInstance().navigation(ActivityUtilsService::class.java).goToMain(this@LoginImageVerifyCodeActivity, true)
                }
                finish()
            }

            override fun onError(e: YSNetSDKException) {
                dismissWaitingDialog()
                dismissWaitingDialog()
                // Every error refreshes the code image, so a failed code is not offered again.
                refreshVerifyCode()
                when (e.errorCode) {
                    // These two codes mean the captcha was wrong. The user stays here with a new
                    // image to try again.
                    101011, 101101 -> showToast(StringResources2.login_captcha_code_error)
                    101069 -> {
                        // The error body is parsed into the over-max response. This can be null,
                        // and it is passed as is to the listener behind the OK button.
                        var terminalBindOverMaxResp = ResponseParser.parse(e, Gson(), TerminalBIndOverMaxResp::class.java) as TerminalBIndOverMaxResp?
                        Logger.debug("LoginImageVerifyCodeActivity", "terminalBIndOverMaxResp"+terminalBindOverMaxResp)
                        AlertDialog.Builder(this@LoginImageVerifyCodeActivity)
                                .setMessage(StringResources2.terminal_manage_dialog_delete_over_max_hint)
                                .setPositiveButton(StringResources2.hc_public_ok, DeleteOverMaxListener(terminalBindOverMaxResp, this@LoginImageVerifyCodeActivity))
                                .setNegativeButton(StringResources2.hc_public_cancel, DismissClickListener.getInstance())
                                .create()
                                .show()
                    }
                    106002 -> {
                        // The contact comes from the parsed bind-user info. It is null if parsing
                        // yields nothing.
                        val contact = (ResponseParser.parse(e, Gson(), TerminalBindUserInfoResp::class.java) as TerminalBindUserInfoResp?)?.contact
                        AlertDialog.Builder(this@LoginImageVerifyCodeActivity)
                                .setMessage(StringResources2.terminal_validate_dialog_confirm)
                                .setPositiveButton(StringResources2.terminal_manage_dialog_positive_text, ContactConfirmListener(contact, this@LoginImageVerifyCodeActivity))
                                .setNegativeButton(StringResources2.hc_public_cancel, DialogCancelListener.getInstance())
                                .create()
                                .show()
                    }
                    89978 -> {
                        dismissWaitingDialog()

                        // This activity is both the host and the callback, so confirming reaches
                        // onConfirm below.
                        UserTransferringDialog.showDialog(this@LoginImageVerifyCodeActivity, this@LoginImageVerifyCodeActivity)
                    }
                    89979 -> {
                        dismissWaitingDialog()
                        // The same code and credentials go to a new verify step, and this screen
                        // then finishes. The transition call comes right after the start so it
                        // applies to that switch.
                        mAccountRouterService.startLoginVerify(this@LoginImageVerifyCodeActivity, mCode, mUserName, mPassword)
                        overridePendingTransition(AnimResources.fade_up, AnimResources.alpha_fake_fade);
                        finish()
                    }

                    // From here down, each error shows its message and returns to the login page.
                    YSNetSDKException.NETWORK_ERROR -> {
                        showToast(StringResources2.login_fail_network_exception)
                        backToLogin()
                    }
                    YSNetSDKException.SERVER_ERROR -> {
                        showToast(StringResources2.login_fail_server_exception)
                        backToLogin()
                    }
                    101013 ->{
                        showToast(StringResources2.user_name_error)
                        backToLogin()
                    }
                    101014 ->{
                        showToast(StringResources2.hc_public_password_error)
                        backToLogin()
                    }

                    101015 -> {
                        showToast(StringResources2.user_name_password_error)
                        backToLogin()
                    }
                    else -> {
                        // For unknown codes, the error code is passed into the failure message and
                        // also logged.
                        showToast(StringResources2.login_fail, e.errorCode)
                        backToLogin()
                        Logger.error("LoginImageVerifyCodeActivity", "handleLoginFail->unknown error, errCode:" + e.errorCode)
                    }
                }
            }
        }
        // The listener's onResult and onError drive every outcome described above.
        loginRequest.mExecutor.execute(LoginRequestRunnable(loginRequest, listener))
    }


    private fun backToLogin() {
        // The login page is opened first, and then this screen finishes.
        mAccountRouterService.goToLogin(this)
        finish()
    }

    override fun onCancelVerify() {
        backToLogin()
    }

    override fun onVerifyCode(code: String) {
        // Each submitted code sends a full login request with the stored credentials.
        login(code)
    }

    /** The transferring dialog's confirm, also after the page is recreated. */
    override fun onConfirm() = TransferringCallback(this).onConfirm()
}
