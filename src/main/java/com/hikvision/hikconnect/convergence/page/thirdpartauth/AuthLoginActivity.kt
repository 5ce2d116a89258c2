/*
 * Screen where a logged-in user grants a third-party caller authorization, using parameters read
 * from the launching URI's query string. onCreate parses identityKey, needAuthCode, from, host and
 * web into fields, and onResume then branches on AppConfig.loginState. That branch sends users who
 * are not logged in to a login route, starts an auto login through the presenter, or blocks guests
 * with a dialog. Confirming calls the presenter's login, whose callbacks end the activity through
 * finishWithResult. After an auto login succeeds, or when a session already exists, a dialog
 * blocks use if the host parameter is not part of the SDK domain.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartauth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService

import org.json.JSONException
import org.json.JSONObject

import unnamed.ActivityFinishClickListener
import unnamed.AppConfig
import unnamed.CollectionUtils
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.DrawableRes2
import unnamed.Logger
import unnamed.PromptDialogClickListener
import unnamed.StringRes
import unnamed.TitleBackClickListener
import unnamed.UserManager

class AuthLoginActivity : BaseActivity(), AuthLoginContract.AuthLoginView, View.OnClickListener {

    companion object {
        private const val TAG = "AuthLoginActivity"
        /**
         * These values go into the "status" extra, because finishWithResult reports RESULT_OK
         * every time; callers must read the extra to tell cancel, success and error apart.
         */
        private const val STATUS_CANCEL = 0
        private const val STATUS_OK = 1
        private const val STATUS_ERROR = 2
    }

    /**
     * Stays null unless the URI carries identityKey; it is echoed back in every result bundle,
     * including cancel and error.
     */
    private var identityKey: String? = null
    private var needAuthCode = false
    private var from:String? = null
    private var isWeb = false
    /**
     * Checked against the SDK domain in showCrossAreaDialog; when it is null, that check and its
     * dialog are skipped entirely.
     */
    private var host:String? = null
    private var guestDialog: AlertDialog? = null

    private var crossAreaDialog: AlertDialog? = null

    /**
     * Lazy, so the presenter is built on first use, after the activity exists to serve as its
     * view.
     */
    private val presenter: AuthLoginPresenter by lazy {
        AuthLoginPresenter(this)
    }

    override fun onAuthSuccess(authCode: String?) {
        finishWithResult(STATUS_OK, authCode)
    }

    override fun onAutoLoginSuccess() {
        Logger.d(TAG, "Auto login success")
        showCrossAreaDialog()
    }

    override fun onAuthFailed(errorCode: String) {
        Logger.error(TAG, "Auth failed, errorCode = $errorCode")
        finishWithResult(STATUS_ERROR, null)
    }

    override fun onAutoLoginFailed() {
        Logger.error(TAG, "Auto login failed, navigation to login page")
        // The activity finishes without calling setResult, so the caller gets Android's default
        // canceled result with no status extra.
        ARouter.getInstance().navigation(IAccountRouterService::class.java).navigateToLogin(this)
        finish()
    }

    private fun showCrossAreaDialog() {
        host?.let {
            val domain = ARouter.getInstance().navigation(HikConnectSDKService::class.java).domain
            // A plain substring test: the host counts as supported if it appears anywhere inside
            // the domain string.
            val isSupportCurrAreaService = domain.contains(it)
            if (!isSupportCurrAreaService && CollectionUtils.isEmpty(crossAreaDialog)) {
                // Not cancelable, so the button's listener is the only way out of this dialog.
                crossAreaDialog = AlertDialog.Builder(this)
                    .setTitle(StringRes.kPrompt)
                    .setMessage(resources.getString(StringRes.auth_login_not_support_cross_area, resources.getString(StringRes.app_name)))
                    .setCancelable(false)
                    .setPositiveButton(StringRes.i_know, ActivityFinishClickListener(this, 21))
                    .create()
                crossAreaDialog?.show()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ConvergenceIdRes.auth_reject_btn -> finishWithResult(STATUS_CANCEL, null)
            ConvergenceIdRes.auth_confirm_btn -> {
                // Confirming without an identityKey ends with status 2 without contacting the
                // server. Otherwise isPhone is true only when the user has a non-empty phone
                // number, and the last flag is always false here.
                if (CollectionUtils.isEmpty(identityKey))
                    finishWithResult(STATUS_ERROR, null)
                else
                    presenter.login(identityKey!!, needAuthCode, !UserManager.instance.getUserInfo().getPhone().isNullOrEmpty(), false)
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ConvergenceLayoutRes.activity_auth_login)
        Logger.d(TAG, "LOGIN_MODE = ${AppConfig.loginState.get()}")

        // 取出参数
        val data: Uri? = intent.data
        // Without URI data, every field keeps its default (null or false), so a later confirm
        // finishes with the error status.
        data?.let {
            var jsonObject: JSONObject
            try {
                jsonObject = JSONObject()
                // Each query value is decoded again with Uri.decode and stored as a string; a
                // JSONException on one name is printed and the other names are still copied.
                val parameterNames: Set<String?>? = it.queryParameterNames
                if (parameterNames != null && parameterNames.isNotEmpty()) {
                    for (name in parameterNames) {
                        try {
                            jsonObject.put(name, Uri.decode(it.getQueryParameter(name)))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                identityKey = if (jsonObject.has("identityKey")) {
                    jsonObject.getString("identityKey")
                } else null
                // The stored values are strings, and JSONObject coerces them: needAuthCode=true
                // parses as true, while needAuthCode=yes throws, which the outer catch turns into
                // status 2.
                needAuthCode = if (jsonObject.has("needAuthCode")) {
                    jsonObject.getBoolean("needAuthCode")
                } else false
                from = if(jsonObject.has("from")) {
                    jsonObject.getString("from")
                }else null
                host = if (jsonObject.has("host")) {
                    jsonObject.getString("host")
                } else null
                // Example: web=1 gives true and web=0 gives false; a non-numeric value throws and
                // ends with the error status.
                isWeb = if (jsonObject.has("web")) {
                    jsonObject.getInt("web") == 1
                } else false
                Logger.d(TAG, "initData: login mode, hasIdentityKey = ${identityKey != null}, needAuthCode = $needAuthCode")
            } catch (e: Exception) {
                Logger.error(TAG, "Parse uri data exception")
                // finish() does not stop onCreate, so the title bar, texts and buttons below are
                // still set up.
                finishWithResult(STATUS_ERROR, null)
            }
        }
        val titleBar = findViewById<TitleBar>(ConvergenceIdRes.title_bar)
        titleBar.addBackButton(titleBar.leftContainer, 0, TitleBackClickListener(this, 21))

        findViewById<AppCompatTextView>(ConvergenceIdRes.auth_login_tv).setText(resources.getString(StringRes.auth_login_auth_hik_proconnect, resources.getString(StringRes.hik_pro_connect_label)))

        findViewById<AppCompatTextView>(ConvergenceIdRes.auth_login_tips_tv).setText(resources.getString(StringRes.auth_login_auth_hik_proconnect_content, resources.getString(StringRes.hik_pro_connect_label)))
        // For this one from value, the two texts and the app icon are replaced with a fixed name
        // and logo.
        if("pramaonlinepro" == from){
            findViewById<AppCompatTextView>(ConvergenceIdRes.auth_login_tv).setText(resources.getString(StringRes.auth_login_auth_hik_proconnect,"Acme Cloud Suite"))
            findViewById<AppCompatTextView>(ConvergenceIdRes.auth_login_tips_tv).setText(resources.getString(StringRes.auth_login_auth_hik_proconnect_content, "Acme Cloud Suite"))
            findViewById<AppCompatImageView>(ConvergenceIdRes.app_icon_iv).setImageResource(DrawableRes2.ic_prama_online_pro_app_logo)
        }

        findViewById<AppCompatButton>(ConvergenceIdRes.auth_confirm_btn)
            .setOnClickListener(this)
        findViewById<AppCompatButton>(ConvergenceIdRes.auth_reject_btn)
            .setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a showing dialog from outliving its activity window.
        guestDialog?.dismiss()
        crossAreaDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, so the login state is checked again after
        // the login page returns; state 0 navigates there on each resume.
        when (AppConfig.loginState.get()) {
            // 非登录模式
            0 -> {
                Logger.d(TAG, "initData: not login, navigation to login page")
                ARouter.getInstance().build("/account/loginauth").navigation(this)
            }
            // 自动登录模式
            1 -> {
                // Auto login runs only when there is no session; an existing session goes straight
                // to the cross-area check.
                if (!UserManager.instance.isLoggedIn()) {
                    Logger.d(TAG, "initData: login mode, auto login")
                    presenter.autoLogin()
                } else {
                    showCrossAreaDialog()
                }
            }
            2, 3 -> {
                // 游客模式
                Logger.d(TAG, "initData: guest mode")
                // The null check keeps a single guest dialog across repeated resumes.
                if (guestDialog == null) {
                    guestDialog = AlertDialog.Builder(this)
                        .setMessage(StringRes.auth_login_not_support)
                        .setCancelable(false)
                        .setPositiveButton(StringRes.i_know, PromptDialogClickListener(this, 18))
                        .create()
                    guestDialog?.show()
                }
            }
        }
    }

    private fun finishWithResult(status: Int, authCode: String?) {
        Logger.d(TAG, "handleAuthResult: status = $status")
        val bundle = Bundle()
            .apply {
                putString("identityKey", identityKey)
                putString("authCode", authCode)
                putInt("status", status)
            }
        val intent = Intent().apply {
            putExtras(bundle)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
