/*
 * Shows where the registration verification code was sent, lets the user type the code or request
 * a new one, and hands the code to the presenter for checking. A per-second countdown keeps the
 * resend link disabled after opening, after a new intent, and after each successful resend. Each
 * countdown runs on its own executor, and these are tracked so that onDestroy can stop them all.
 * Presenter callbacks drive the rest: a successful login clears the tracked activities and opens
 * the home tab, an upgrade returns RESULT_OK to the caller, and failure codes become toasts or,
 * for one code, open the image verification screen.
 */
package com.hikvision.hikconnect.account.register

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.register.base.RegisterBaseActivity
import com.hikvision.hikconnect.account.register.base.RegisterBean
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GetVercodeResp
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import unnamed.ActivityManager
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.LogTracer
import unnamed.Logger
import unnamed.StringResources2

/**
 * 注册时输入验证码的界面
 *
 */
class RegisterVerificationCodeActivity : RegisterBaseActivity() {

    /**
     * Built from KEY_FUZZY_CONTACT; it stays null when that extra is absent, and the tip view then
     * shows empty text.
     */
    var tipText: String? = null
    var registerBean: RegisterBean? = null
    /**
     * Only switches the title to the official-user text; it is false unless the guest extra is
     * present.
     */
    var fromGuest: Boolean = false
    /**
     * Gains one entry per startResendCountdown call; nothing is removed until onDestroy.
     */
    private val resendExecutors = mutableListOf<ScheduledThreadPoolExecutor>()

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.register_verification_code_activity)

        intent.extras?.let {
            if (it.containsKey("KEY_FUZZY_CONTACT")) {
                val contact = it.get("KEY_FUZZY_CONTACT").toString()
                tipText = String.format(getString(StringResources2.verification_has_been_send_to), contact)
            }

            if (it.containsKey("KEY_REGISTER_BEAN")) {
                registerBean = it.getParcelable("KEY_REGISTER_BEAN")
            }

            if (it.containsKey("com.hikvision.hikconnectEXTRA_REGISTER_FROM_GUEST")) {
                fromGuest = it.getBoolean("com.hikvision.hikconnectEXTRA_REGISTER_FROM_GUEST", false)
            }
        }

        // finish() does not return from onCreate, so setup continues; the click handlers below
        // then do nothing because registerBean is null.
        if (null == registerBean) {
            finish()
        }

        if (fromGuest) {
            findViewById<TitleBar>(IdResources.title_bar).setTitle(StringResources2.become_official_user)
        }
        findViewById<TitleBar>(IdResources.title_bar).addBackButton()
        findViewById<MultiEditTextLayout>(IdResources.ver_code_et_layout).setRelationView(findViewById<Button>(IdResources.next_btn))

        findViewById<TextView>(IdResources.already_sent_tip_tv).text = tipText

        startResendCountdown()

        findViewById<Button>(IdResources.next_btn).setOnClickListener {
            (registerBean)?.let {
                val paramEditText = findViewById<MultiEditTextLayout>(IdResources.ver_code_et_layout).getEditText()
                // The empty check looks at the raw text, while the value passed to
                // verifyAccountExist is trimmed, so whitespace-only input reaches the presenter as
                // an empty string.
                if (paramEditText?.getText()?.toString().isNullOrEmpty()) {
                    Toast.makeText(this, "please input ver code", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                paramEditText?.getText()?.toString()?.trim()?.let { it1 ->
                    getPresenter().verifyAccountExist(it, it1)
                }
            }
        }

        findViewById<TextView>(IdResources.resend_tv).setOnClickListener {
            (registerBean)?.let {
                // The old input is cleared before a new code is requested; the countdown restarts
                // only later, in onGetVercodeSuccess.
                findViewById<MultiEditTextLayout>(IdResources.ver_code_et_layout).getEditText()?.setText("")
                getPresenter().getVercode(it)
            }
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent's extras are not read, so registerBean, tipText and fromGuest keep their
        // values and only the countdown restarts.
        startResendCountdown()
    }

    override fun onDestroy() {
        // shutdownNow cancels the pending ticks of every countdown started here, including ones
        // that have not yet reached zero.
        resendExecutors.forEach { it.shutdownNow() }
        resendExecutors.clear()
        super.onDestroy()
    }


    fun startResendCountdown() {
        // Worked count: the first tick runs at once and shows 59. The 59th tick, about 58 seconds
        // later, reaches 0, enables the link and stops, so the label never shows 60 or 0.
        var countDown = 60
        findViewById<TextView>(IdResources.resend_tv).isEnabled = false
        // Each call makes a new single-thread executor, so an earlier countdown that has not
        // reached zero keeps ticking alongside this one and also writes the label.
        ScheduledThreadPoolExecutor(1).also { resendExecutors.add(it) }.apply {
            scheduleAtFixedRate({
                try {
                    // countDown is only changed on this executor's single thread; the UI thread
                    // only sees copies of it.
                    countDown--
                    if (countDown == 0) {
                        runOnUiThread { findViewById<TextView>(IdResources.resend_tv).isEnabled = true }
                        // With default executor settings, shutdown() prevents periodic tasks from
                        // running again, which ends the fixed-rate schedule from inside the task.
                        shutdown()
                        return@scheduleAtFixedRate
                    }
                    // Copied so that the UI-thread lambda shows this tick's value even if it runs
                    // after the next decrement.
                    val left = countDown
                    runOnUiThread { findViewById<TextView>(IdResources.resend_tv).text = String.format(getString(StringResources2.countdown_times), left) }
                } catch (e: Exception) {
                    // An exception ends this countdown before zero, so this timer never re-enables
                    // the resend link.
                    shutdown()
                    e.printStackTrace()
                }
            }, 0, 1, TimeUnit.SECONDS)
        }
    }


    override fun onAutoLoginSuccess() {
        showToast(StringResources2.register_success_auto_login_txt)
        // Uses registerBean!!, so a missing bean throws here.
        getPresenter().login(this.registerBean!!)
    }


    override fun onLoginSuccess() {
        showToast(StringResources2.login_success)
        ActivityManager.getInstance().finishAll()
        ARouter.getInstance().build("/main/home/tab").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this)
    }

    override fun onUpgradeSuccess() {
        showToast(StringResources2.upgraded_success)
        // RESULT_OK tells the activity that started this one for a result that the upgrade
        // succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 发送注册验证码成功时回调
     *
     * @param getVercodeResp 服务器返回对象
     */
    override fun onGetVercodeSuccess(getVercodeResp: GetVercodeResp) {
        // A code was sent again, so the resend link is locked and the countdown restarts.
        startResendCountdown()
    }

    /**
     * 发送注册验证码失败
     */
    override fun handleGetVercodeFail(error: Int) {
        when (error) {
            YSNetSDKException.NETWORK_ERROR, 99995 -> {
                showToast(StringResources2.can_not_link_server)
            }
            101006, 101026 -> {
                // Any accountType other than PHONE, including null, gets the email text.
                if (registerBean?.accountType == "PHONE") {
                    showToast(StringResources2.register_phone_used)
                } else {
                    showToast(StringResources2.register_email_used)
                }
            }
            101008 -> {
                showToast(StringResources2.get_security_code_fail)
            }
            101009 -> {
                if (registerBean?.accountType == "PHONE")
                    showToast(StringResources2.phone_number_not_match_user_name)
                else {
                    showToast(StringResources2.email_not_match_user_name)
                }
            }
            101011 -> {
                showToast(StringResources2.register_verify_code_is_incorrect)
            }
            101019 -> {
                showToast(StringResources2.register_user_name_exist)
            }
            101020 -> {
                if (registerBean?.accountType == "PHONE")
                    showToast(StringResources2.kPhoneNumRegisted)
                else {
                    showToast(StringResources2.register_email_get_only_once)
                }
            }
            101021 -> {
                showToast(StringResources2.register_para_exception)
            }
            101032 -> {
                showToast(StringResources2.email_info_is_invalidate)
            }
            101041 -> {
                showToast(StringResources2.check_code_limit)
            }
            101141 -> {
                // The user name is the phone number for PHONE accounts and the email otherwise. A
                // null value becomes an empty string, as do a null type, state code or password.
                val phoneNumber = (if (registerBean!!.accountType == "PHONE")
                    registerBean!!.phone
                else
                    registerBean!!.email) ?: ""
                val accountType = registerBean!!.accountType ?: ""
                val stateCode = registerBean!!.stateCode ?: ""

                val intent = Intent(this,
                    RegisterImageVerifyCodeActivity::class.java)
                val bun = Bundle()
                bun.putString("user_name", phoneNumber)
                bun.putString("account_type", accountType)
                bun.putString("state_code", stateCode)
                // Read from this activity's own intent, defaulting to false when the extra is
                // absent.
                bun.putBoolean("is_from_hik", getIntent().getBooleanExtra("KEY_FROM_HIK", false))
                //注册
                bun.putString("password", registerBean!!.password ?: "")
                intent.putExtras(bun)
                // This screen is not finished, so it stays beneath the image verification screen.
                startActivity(intent)
            }
            else -> {
                // Unlisted codes show the generic failure text with the code as a format argument.
                showToast(StringResources2.get_security_code_fail, error)
            }

        }
    }

    override fun handleRegisterFail(error: Int) {
        when (error) {
            YSNetSDKException.NETWORK_ERROR, 99995 -> {
                showToast(StringResources2.can_not_link_server)
            }
            YSNetSDKException.SERVER_ERROR -> {
                showToast(StringResources2.server_exception)
            }
            101002, 101019 -> {
                showToast(StringResources2.register_user_name_exist)
            }
            101011 -> {
                showToast(StringResources2.register_verify_code_is_incorrect)
            }
            else -> {
                showToast(StringResources2.register_fail, error)
                // The log tag is the literal text RegisterSetPasswordActivity.
                Logger.log("RegisterSetPasswordActivity", "handleRegisterFail->unkown error, errCode:$error")
            }
        }
    }

    override fun handleLoginFail(error: Int) {
        // A fresh Exception is created and passed to the trace with the code; it is never thrown.
        LogTracer.trace("[LoginTrace] handleLoginFail errorCode=" + error, Exception())
        when (error) {
            YSNetSDKException.NETWORK_ERROR, 99995 -> {
                showToast(StringResources2.login_fail_network_exception)
            }
            YSNetSDKException.SERVER_ERROR -> {
                showToast(StringResources2.login_fail_server_exception)
            }
            else -> {
                showToast(StringResources2.login_fail, error)
            }
        }
        // This runs after every branch, so any login failure routes to the login screen.
        ARouter.getInstance().build("/account/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this)
    }
}
