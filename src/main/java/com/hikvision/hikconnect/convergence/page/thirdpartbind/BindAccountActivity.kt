/*
 * Shows the account binding page opened from a URI. It signs the user in through
 * AuthLoginPresenter and, when the second checkbox is ticked, binds the account to an installer
 * through BindAccountPresenter, then returns the outcome to the caller as an activity result.
 * onCreate reads the URI query parameters into fields, and onResume branches on
 * AppConfig.loginState: it opens the login page, shows a guest dialog, auto-logs in or checks the
 * area. The confirm button starts login, and the presenter callbacks then decide between binding
 * and finishing. Every exit that reports a result goes through finishWithResult, which reads both
 * checkboxes to fill the login and bind flags.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginContract
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginPresenter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.ncalendar.utils.Utils
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppConfig
import unnamed.CollectionUtils
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.CrossAreaDialogListener
import unnamed.DrawableRes2
import unnamed.FinishClickListener
import unnamed.GuestDialogListener
import unnamed.ItemOneCheckListener
import unnamed.ItemTwoCheckListener
import unnamed.Logger
import unnamed.StringRes
import unnamed.UserManager

/**
 * 账号绑定界面.
 */
class BindAccountActivity : BaseActivity(), BindAccountContract.View2, AuthLoginContract.AuthLoginView, View.OnClickListener {

    companion object {
        /**
         * Log tag shared by every Logger call in this activity.
         */
        private const val HEAD = "BindAccountActivity"
        /**
         * 默认状态码.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * 安装商 Id.
     */
    private var installerId: String? = null
    /**
     * 外部授权密钥.
     */
    private var identityKey: String? = null
    /**
     * 是否需要验证授权码.
     */
    private var needAuthCode: Boolean = false
    /**
     * 授权码.
     */
    private var authCode: String? = null
    /**
     * 区域信息.
     */
    private var host: String? = null
    /**
     * 请求参数 web 是否为 1.
     * */
    private var isWeb = false
    /**
     * 跨区提示对话框.
     * */
    private var crossAreaDialog: AlertDialog? = null
    /**
     * 访客模式提示对话框
     */
    private var guestDialog: AlertDialog? = null
    /**
     * 绑定账号 Presenter.
     */
    private val bindPresenter: BindAccountPresenter by lazy { BindAccountPresenter(this) }
    /**
     * Created on first use with this activity as its view; onResume calls autoLogin on it and the
     * confirm button calls login.
     */
    private val authPresenter: AuthLoginPresenter by lazy { AuthLoginPresenter(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ConvergenceLayoutRes.activity_bind_login)
        Logger.d(HEAD, "LOGIN_MODE = ${AppConfig.loginState.get()}")
        // initData runs before initView, so a URI that fails to parse finishes with status 2
        // before any click or checkbox listener is attached.
        initData()
        initView()
    }


    private fun initData() {
        // Without URI data every field keeps its default: null ids and host, needAuthCode false,
        // isWeb false.
        val uri: Uri? = intent.data
        if (uri != null) {
            try {
                val jsonParam = JSONObject()
                val queryParameterNames = uri.queryParameterNames
                // Each query parameter is copied into the JSON object as a string, so the typed
                // reads below rely on JSONObject coercion: needAuthCode=true reads as the boolean
                // true and web=1 as the int 1.
                if (queryParameterNames != null && queryParameterNames.size != 0) {
                    for (queryParameterName in queryParameterNames) {
                        try {
                            jsonParam.put(queryParameterName,
                                    Uri.decode(uri.getQueryParameter(queryParameterName)))
                        } catch (e: JSONException) {
                            // A failure to store one parameter is only printed, and the remaining
                            // parameters are still copied.
                            e.printStackTrace()
                        }

                    }
                }

                installerId = if (jsonParam.has("installerId")) {
                    jsonParam.getString("installerId")
                } else {
                    null
                }
                identityKey = if (jsonParam.has("identityKey")) {
                    jsonParam.getString("identityKey")
                } else {
                    null
                }
                // getBoolean accepts only true or false, in any letter case; any other text throws
                // JSONException, which the outer catch turns into status 2.
                needAuthCode = if (jsonParam.has("needAuthCode")) {
                    jsonParam.getBoolean("needAuthCode")
                } else {
                    false
                }
                host = if (jsonParam.has("host")) {
                    jsonParam.getString("host")
                } else {
                    null
                }
                // isWeb is set only when web reads as the integer 1; a missing key gives false,
                // and a non-numeric value throws into the catch below.
                isWeb = jsonParam.has("web") && jsonParam.getInt("web") == 1

                Logger.d(HEAD, "initData: login mode,mInstallerId = $installerId, identityKey = $identityKey"
                        + ", needAuthCode = $needAuthCode")
            } catch (e: Exception) {
                Logger.error(HEAD, "Parse uri data exception")
                // Any parse error ends the page at once with status 2 and no auth code.
                finishWithResult(2, null)
            }

        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from the login page, so the state is checked
        // again each time the page comes to the front.
        when (AppConfig.loginState.get()) {
            // 处理登录的四种状态信息
            0 -> {
                Logger.d(HEAD, "initData: not login, navigation to login page")
                // The page is not finished here, so after the login route returns, this switch
                // runs again with the new state.
                ARouter.getInstance().build("/account/loginauth").navigation(this@BindAccountActivity)
            }
            2, 3 -> {
                Logger.d(HEAD, "initData: guest mode")
                // The null check builds and shows the guest dialog only once, so repeated resumes
                // don't stack dialogs; it can't be cancelled, so its button is the only way to
                // close it.
                if (null == guestDialog) {
                    guestDialog = AlertDialog.Builder(this)
                            .setMessage(StringRes.auth_login_not_support)
                            .setCancelable(false)
                            .setPositiveButton(StringRes.i_know, GuestDialogListener(this, 20))
                            .create()
                    guestDialog?.show()
                }
            }
            1 -> {
                // State 1 without a signed-in user starts auto login, and its success path reaches
                // checkCrossArea through onAutoLoginSuccess; an already signed-in user goes
                // straight to the area check.
                if (!UserManager.instance.isLoggedIn()) {
                    Logger.d(HEAD, "initData: login mode, auto login")
                    authPresenter.autoLogin()
                } else {
                    checkCrossArea()
                }
            }
            else -> {

            }
        }
    }

    /**
     * 检测是否跨区.
     */
    private fun checkCrossArea() {
        // Without a host parameter there is nothing to compare, so no area check happens.
        if (host != null) {
            val service: HikConnectSDKService = ARouter.getInstance()
                    .navigation(HikConnectSDKService::class.java)
            // The non-cancelable prompt appears when the server of the account's area is not the
            // requested host.
            if (!service.domain.contains(host!!) && CollectionUtils.isEmpty(crossAreaDialog)) {
                // The app name is filled into the cross-area message, and setCancelable(false)
                // leaves the positive button as the only way to close the dialog.
                crossAreaDialog = AlertDialog.Builder(this)
                        .setTitle(StringRes.kPrompt)
                        .setMessage(resources.getString(StringRes.auth_login_not_support_cross_area,
                                this.resources.getString(StringRes.app_name)))
                        .setCancelable(false)
                        .setPositiveButton(StringRes.i_know, CrossAreaDialogListener(this, 19))
                        .create()
                crossAreaDialog?.show()
            }
        }
    }

    /**
     * 初始化UI.
     */
    private fun initView() {
        // Adds a close icon on the left of the title bar, handled by FinishClickListener.
        findViewById<TitleBar>(ConvergenceIdRes.title_bar).addLeftIcon(DrawableRes2.icon_close,
                Utils.dp2px(this, 10.0f),
                FinishClickListener(this@BindAccountActivity, 26))
        // The same label string fills the title and appears twice in the second checkbox text.
        val application = resources.getString(StringRes.hik_pro_connect_label)
        findViewById<AppCompatTextView>(ConvergenceIdRes.bind_title_tv).text = resources.getString(StringRes.account_bind_title_apply_title,
                application)
        findViewById<AppCompatCheckBox>(ConvergenceIdRes.check_item_2_cb).text = resources.getString(StringRes.account_bind_tip, application, application)
        // 点击确认按钮
        findViewById<AppCompatButton>(ConvergenceIdRes.auth_confirm_btn).setOnClickListener(this)
        // 取消按钮
        findViewById<AppCompatButton>(ConvergenceIdRes.auth_reject_btn).setOnClickListener(this)

        // Each checkbox gets its own change listener; their checked states are also read directly
        // in onClick, onAuthSuccess and finishWithResult.
        findViewById<AppCompatCheckBox>(ConvergenceIdRes.check_item_1_cb).setOnCheckedChangeListener(ItemOneCheckListener(this, 2))
        findViewById<AppCompatCheckBox>(ConvergenceIdRes.check_item_2_cb).setOnCheckedChangeListener(ItemTwoCheckListener(this, 4))

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Confirm starts login only when the URI supplied an identityKey; otherwise it returns
            // status 2 without calling the presenter.
            ConvergenceIdRes.auth_confirm_btn -> {
                //授权绑定点击后，先授权后绑定
                val loginChecked = findViewById<AppCompatCheckBox>(ConvergenceIdRes.check_item_1_cb).isChecked
                if (CollectionUtils.isEmpty(identityKey)) {
                    finishWithResult(2, null)
                } else {
                    // The arguments are the key from the URI, the needAuthCode flag, whether the
                    // current user has a non-empty phone, and the inverse of the first checkbox.
                    authPresenter.login(identityKey!!, needAuthCode, !UserManager.instance.getUserInfo().getPhone().isNullOrEmpty(), !loginChecked)
                }
            }
            // Reject returns status 0, which finishWithResult maps to login 0 and bind 0 without
            // reading either checkbox.
            ConvergenceIdRes.auth_reject_btn -> {
                //取消按钮
                finishWithResult(DEFAULT_CODE, null)
            }
            else -> {

            }
        }
    }




    override fun onAutoLoginSuccess() {
        Logger.d(HEAD, "Auto login success")
        // After a successful auto login the page is in the same position as for an already
        // signed-in user, so only the area check remains.
        checkCrossArea()
    }

    override fun onAutoLoginFailed() {
        Logger.error(HEAD, "Auto login failed, navigation to login page")
        // Sends the user to the account module's login screen and finishes without setResult, so
        // the caller gets Android's default cancelled result with no data.
        val service = ARouter.getInstance().navigation(IAccountRouterService::class.java)
        service.goToLogin(this)
        finish()
    }

    override fun onAuthFailed(errorCode: String) {
        Logger.error(HEAD, "Auth failed, errorCode = $errorCode")
        // Toast失败提示用户, 并且返回失败信息
        showToast(StringRes.account_bind_authlogin_failed)
        // Auth failure reports status 2, which sets both login and bind to 2.
        finishWithResult(2, null)
    }

    override fun onBindFailed(errorCode: String) {
        Logger.error(HEAD, "Auth failed, errorCode = $errorCode")
        // Toast失败提示用户, 并且返回失败信息
        showToast(StringRes.account_bind_failed)
        // Bind failure reports status 5: bind becomes 2, while login still follows the first
        // checkbox.
        finishWithResult(5, null)
    }

    override fun onAuthSuccess(authCode: String?) {
        // The second checkbox decides whether a bind follows the login. When it is ticked, the
        // code is kept in the field for onAuthRetry and the installer bind starts; when it is not,
        // the page returns status 1 with the code at once.
        if (findViewById<AppCompatCheckBox>(ConvergenceIdRes.check_item_2_cb).isChecked) {
            this.authCode = authCode
            // 如果安装Id为空则直接返回异常
            if (CollectionUtils.isEmpty(installerId)) {
                // A missing installerId ends with status 2 instead of sending a bind request.
                finishWithResult(2, null)
            } else {
                bindPresenter.bindAccount(installerId!!)
            }
        } else {
            finishWithResult(1, authCode)
        }
    }

    override fun onAuthRetry() {
        // Returns status 1 with the code saved by onAuthSuccess; it is null if onAuthSuccess never
        // took the bind path.
        finishWithResult(1, authCode)
    }

    /**
     * 完成通信并返回结果.
     *
     * @param status   常量：status=1 是授权成功，其他状态都是授权失败（status=0表示取消，status=2表示状态异常，status=5表示绑定失败）
     * @param authCode 授权码.
     */
    private fun finishWithResult(status: Int, authCode: String?) {
        // Packs identityKey, authCode and status into the result bundle and derives the login and
        // bind flags from the status and the checkboxes. RESULT_OK is set for every status,
        // including failures, so the outcome travels only in the extras.
        Logger.d(HEAD, "handleAuthResult: status = $status")
        val bundle = Bundle()
        bundle.putString("identityKey", identityKey)
        bundle.putString("authCode", authCode)
        bundle.putInt("status", status)
        // login is 0 for cancel, the first checkbox as 1 or 0 for status 1 or 5, and 2 for
        // anything else; for example, status 2 gives login 2.
        val login: Int = when (status) {
            DEFAULT_CODE -> 0
            5, 1 -> if (findViewById<AppCompatCheckBox>(ConvergenceIdRes.check_item_1_cb).isChecked) 1 else 0
            else -> 2
        }
        bundle.putInt("login", login)
        // bind is 0 for cancel, the second checkbox for status 1, and 2 otherwise. For example,
        // status 1 with box 1 ticked and box 2 clear gives login 1 and bind 0, while status 5 with
        // box 1 ticked gives login 1 and bind 2.
        val bind = when (status) {
            DEFAULT_CODE -> 0
            1 -> if (findViewById<AppCompatCheckBox>(ConvergenceIdRes.check_item_2_cb).isChecked) 1 else 0
            else -> 2
        }
        bundle.putInt("bind", bind)
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still showing, so no window stays attached to the destroyed
        // activity.
        guestDialog?.dismiss()
        crossAreaDialog?.dismiss()
    }

}
