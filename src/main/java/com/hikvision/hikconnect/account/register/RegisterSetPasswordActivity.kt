/*
 * Collects the password for the last registration step and submits it with the registration data
 * and verification code passed in from the previous screen. The rest of the flow is driven by the
 * presenter's callbacks. A tap on complete stores the typed password in the bean and calls
 * register. onAutoLoginSuccess then logs in with that same bean, and onLoginSuccess closes the
 * tracked activities and opens the home tab. Register and login failures become toasts, and a
 * failed login also routes to the login screen.
 */
package com.hikvision.hikconnect.account.register

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.register.base.RegisterBaseActivity
import com.hikvision.hikconnect.account.register.base.RegisterBean
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout
import unnamed.ActivityManager
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.LogTracer
import unnamed.Logger
import unnamed.StringResources2

class RegisterSetPasswordActivity : RegisterBaseActivity() {

    /**
     * Read from the KEY_REGISTER_BEAN extra; it is also the bean handed to login after
     * registration succeeds.
     */
    var registerBean: RegisterBean? = null

    var verifyCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.register_set_password_activity)
        intent.extras?.let {
            if (it.containsKey("KEY_REGISTER_BEAN")) {
                registerBean = it.getParcelable("KEY_REGISTER_BEAN")
            }

            if (it.containsKey("KEY_VER_CODE")) {
                // get() plus toString() accepts whatever type the caller stored under the key; the
                // !! throws if the key maps to null.
                verifyCode = it.get("KEY_VER_CODE")!!.toString()
            }
        }

        // finish() only schedules the close and does not return from onCreate, so the views and
        // listeners below are still set up.
        if (null == registerBean || TextUtils.isEmpty(verifyCode)) {
            finish()
        }

        findViewById<MultiEditTextLayout>(IdResources.password_et_layout).setClearEnable(true)
        findViewById<MultiEditTextLayout>(IdResources.password_et_layout).setEyeEnable(true)
        findViewById<MultiEditTextLayout>(IdResources.password_et_layout).setRelationView(findViewById<Button>(IdResources.complete_btn))

        val titleBar = findViewById<TitleBar>(IdResources.title_bar)
        titleBar.setButton(titleBar.leftButton, 0) {
            finish()
        }

        findViewById<Button>(IdResources.complete_btn).setOnClickListener {
            try {
                val passwordEt =
                    findViewById<MultiEditTextLayout>(IdResources.password_et_layout).getEditText()
                registerBean?.let {
                    // The bean keeps the password exactly as typed, the text register() is
                    // passed.
                    it.password = passwordEt.text.toString()
                    // verifyCode!! throws when the code is missing; the catch below swallows that
                    // and any presenter exception, printing it instead of crashing.
                    getPresenter().register(it, passwordEt.text.toString(), verifyCode!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 注册成功
     */
    override fun onAutoLoginSuccess() {
        showToast(StringResources2.register_success_auto_login_txt)
        // Logs in with the same bean whose password the complete click set; the !! throws if the
        // bean is null.
        getPresenter().login(this.registerBean!!)
    }

    /**
     * 登录成功
     */
    override fun onLoginSuccess() {
        showToast(StringResources2.login_success)
        // Closes the activities tracked by ActivityManager before routing to the home tab with
        // FLAG_ACTIVITY_CLEAR_TOP.
        ActivityManager.getInstance().finishAll()
        ARouter.getInstance().build("/main/home/tab").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this)
    }


    /**
     * 注册错误码 回传
     */
    override fun handleRegisterFail(error: Int) {
        when (error) {
            // 99995 is handled the same way as a network error.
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
                // Unlisted codes show the generic failure text with the code as a format argument,
                // and are also logged.
                showToast(StringResources2.register_fail, error)
                Logger.log("RegisterSetPasswordActivity", "handleRegisterFail->unkown error, errCode:$error")
            }
        }
    }


    override fun handleLoginFail(error: Int) {
        // A fresh Exception is created and passed to the trace along with the code; it is never
        // thrown.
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
        // This runs after every branch, so any login failure leaves this screen for the login
        // route.
        ARouter.getInstance().build("/account/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this)
    }

}
