/*
 * Signs a user in with account and password: login() checks the fields, saves the account, runs a
 * LoginRequest on its executor and sends the outcome either to handleLoginSuccess, which opens the
 * main page and closes this one, or to handleLoginFail, which maps the cloud's error code to the
 * captcha page, a toast or a dialog. The account router service is looked up in onCreate, before
 * the listeners that can reach it are set. Open members let subclasses change the guest views, the
 * success handling and the utilities lookup.
 */
package com.hikvision.hikconnect.account.login

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.pre.http.bean.account.TerminalBIndOverMaxResp
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.widget.UserTransferringDialog
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.AppConfig
import unnamed.DeleteOverMaxListener
import unnamed.DialogCancelListener
import unnamed.LoginRequest
import unnamed.LoginRequestRunnable
import unnamed.ResponseParser
import unnamed.TransferringCallback

/**
 * The login screen: account and password, signed in through the cloud, then the main page. When
 * the cloud asks for a captcha the captcha login (/account/login/verifyV2) takes over; its other
 * refusals are shown here. The guest part (LocalMgtFragment) signs in as a guest.
 */
@Route(path = "/account/login")
open class LoginActivity : BaseActivity(), UserTransferringDialog.CallBack {

    open lateinit var mAccountRouterService: IAccountRouterService

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        // Fetched here rather than left to inject; handleLoginFail uses this lateinit field and
        // would throw if it were unset.
        mAccountRouterService = ARouter.getInstance().navigation(IAccountRouterService::class.java)
        ARouter.getInstance().inject(this)
        // Refills the last account saved by login(), including one whose sign-in failed.
        findViewById<EditText>(R.id.account_et).setText(AppConfig.loginAccount.get())
        initListener()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has set the layout, so overrides can find and hide the guest views.
        hideGuestViews()
    }

    /**
     * Looked up anew on each call; open so subclasses can supply another service.
     */
    open fun activityUtils(): ActivityUtilsService = ARouter.getInstance().navigation(ActivityUtilsService::class.java)

    /** Hides the guest login where it does not belong; this screen shows it. */
    open fun hideGuestViews() {}

    open fun initListener() {
        findViewById<Button>(R.id.login_btn).setOnClickListener { login() }
        findViewById<TextView>(R.id.register_tv).setOnClickListener {
            ARouter.getInstance().build("/account/register").navigation(this)
        }
        findViewById<ImageButton>(R.id.close_button).setOnClickListener { finish() }
    }

    private fun login() {
        // Only the account is trimmed: " user1 " becomes "user1", while spaces in a password are
        // sent as typed.
        val account = findViewById<EditText>(R.id.account_et).text.toString().trim()
        val password = findViewById<EditText>(R.id.password_et).text.toString()
        // If either field is empty, a toast is shown and no request is made.
        if (account.isEmpty() || password.isEmpty()) {
            showToast(R.string.login_input_empty)
            return
        }
        // Saved before the request, so the account is kept whatever the outcome.
        AppConfig.loginAccount.set(account)
        showWaitingDialog()
        val request = LoginRequest("", account, password, null)
        request.mExecutor.execute(LoginRequestRunnable(request, object : AsyncListener<LoginRespV3, YSNetSDKException>() {
            // Any result, even null, counts as success; the response itself is not read here.
            override fun onResult(result: LoginRespV3?, from: From) {
                dismissWaitingDialog()
                handleLoginSuccess(false)
            }

            override fun onError(error: YSNetSDKException) {
                dismissWaitingDialog()
                handleLoginFail(error, account, password)
            }
        }))
    }

    /**
     * Opens the main page and then finishes, so Back does not return to login.
     */
    open fun handleLoginSuccess(isNeedShowIntellectualService: Boolean) {
        activityUtils().goToMain(this, true)
        finish()
    }

    private fun handleLoginFail(e: YSNetSDKException, account: String, password: String) {
        // Each error code leads to one outcome: 101014 shows the password toast, and an unlisted
        // code such as 100 shows login_fail with 100.
        when (e.errorCode) {
            // These codes, and 89979, hand the typed account and password to the captcha login
            // with an empty code.
            101141, 101011, 101101 -> mAccountRouterService.startLoginVerify(this, "", account, password)
            101013 -> showToast(R.string.user_name_error)
            101014 -> showToast(R.string.hc_public_password_error)
            101015 -> showToast(R.string.user_name_password_error)
            // The error's body is parsed into a TerminalBIndOverMaxResp, which the delete listener
            // gets on OK; Cancel goes to the shared cancel listener.
            101069 -> AlertDialog.Builder(this)
                .setMessage(R.string.terminal_manage_dialog_delete_over_max_hint)
                .setPositiveButton(R.string.hc_public_ok, DeleteOverMaxListener(ResponseParser.parse(e, Gson(), TerminalBIndOverMaxResp::class.java) as TerminalBIndOverMaxResp?, this))
                .setNegativeButton(R.string.hc_public_cancel, DialogCancelListener.getInstance())
                .show()
            // This activity is the dialog's callback, so its confirm arrives at onConfirm below.
            89978 -> UserTransferringDialog.showDialog(this, this)
            89979 -> mAccountRouterService.startLoginVerify(this, "", account, password)
            YSNetSDKException.NETWORK_ERROR -> showToast(R.string.login_fail_network_exception)
            YSNetSDKException.SERVER_ERROR -> showToast(R.string.login_fail_server_exception)
            else -> showToast(R.string.login_fail, e.errorCode)
        }
    }

    /** The transferring dialog's confirm, also after the page is recreated. */
    override fun onConfirm() = TransferringCallback(this).onConfirm()
}
