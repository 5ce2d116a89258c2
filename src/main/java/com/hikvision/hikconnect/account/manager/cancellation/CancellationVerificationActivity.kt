/*
 * Shows the cancellation verification-code screen. It tells the user where the code was sent,
 * using the email if there is one and otherwise the phone. It runs a 60-second resend countdown on
 * a single-thread scheduler. The countdown starts when the screen opens and again after each
 * successful resend, and the scheduler is stopped in onDestroy. The view callbacks turn server
 * error codes into toasts, and navigateToSuccess opens CancellationSuccessActivity.
 */
package com.hikvision.hikconnect.account.manager.cancellation

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import unnamed.ClickListener2
import unnamed.IVerificationView
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.ResendClickListener2
import unnamed.CountdownTask
import unnamed.StringResources
import unnamed.UserManager

class CancellationVerificationActivity : BaseActivity(), IVerificationView {
    companion object {
        const val DEFAULT_CODE: Int = 0x00;
    }

    /**
     * Read once when the activity is constructed; the email, phone and hasEmail all come from this
     * snapshot.
     */
    val userInfo: UserInfo? = UserManager.getUserInfo()
    /**
     * Decides whether the tip text and the 101009 send error refer to email or phone.
     */
    var hasEmail: Boolean = false
    /**
     * Built on first access, with this activity as its view.
     */
    val presenter: CancellationVerificationPresenter by lazy {
        CancellationVerificationPresenter(this)
    }
    /**
     * Holds the most recently started countdown executor, so onDestroy can shut it down.
     */
    private var countdownExecutor: ScheduledThreadPoolExecutor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.account_cancellation_verification_activity)
        findViewById<TitleBar>(IdResources.title_bar).addBackButton()

        findViewById<MultiEditTextLayout>(IdResources.ver_code_et_layout)
            .setRelationView(findViewById(IdResources.cancellation_btn))

        // Goes through sanitizeText, so a null, empty or literal "null" email counts as no email
        // and the phone is used instead.
        hasEmail = !TextUtils.isEmpty(sanitizeText(userInfo?.email))

        if (hasEmail){
            findViewById<TextView>(IdResources.already_sent_tip_tv)
                .text = getString(StringResources.verification_has_been_send_to)
                .format(sanitizeText(userInfo?.email))
        }else{
            findViewById<TextView>(IdResources.already_sent_tip_tv)
                .text = getString(StringResources.verification_has_been_send_to)
                .format(sanitizeText(userInfo?.phone))
        }

        startCountdown()

        findViewById<Button>(IdResources.cancellation_btn).setOnClickListener(
            ClickListener2(this, 3)
        )

        findViewById<TextView>(IdResources.resend_tv).setOnClickListener(ResendClickListener2(this, 2))
    }

    /**
     * 60秒倒计时
     */
    fun startCountdown(){
        // Boxed in an IntRef so that CountdownTask gets one mutable counter starting at 60, not a
        // copied value.
        val seconds = Ref.IntRef()
        seconds.element = 60
        // Resend stays disabled while the countdown is running.
        findViewById<TextView>(IdResources.resend_tv).isEnabled = false

        val executor = ScheduledThreadPoolExecutor(1)
        countdownExecutor = executor
        val countdownTask =
            CountdownTask(
                seconds,
                this,
                executor
            )
        // Delay 0 makes the first run happen at once, then once per second on the executor's
        // single thread.
        executor.scheduleAtFixedRate(countdownTask, 0, 1, TimeUnit.SECONDS)
    }

    /**
     * A successful resend starts a new 60-second countdown with a new executor, and resend is
     * disabled again.
     */
    override fun onVerifyCodeSuccess(vercodeRespV3: VerifyCodeRespV3) {
        //成功发送验证码 - 开启60s倒计时
        startCountdown()
    }

    override fun navigateToSuccess() {
        intent2activity(CancellationSuccessActivity::class.java)
    }

    override fun onDestroy() {
        // shutdownNow cancels the countdown's pending runs so none fire after the activity is
        // destroyed.
        countdownExecutor?.shutdownNow()
        countdownExecutor = null
        super.onDestroy()
    }

    override fun onSendCodeError(errorCode: Int) {
        // 101008 and any unlisted code both show get_security_code_fail; 101009 depends on
        // hasEmail.
        when(errorCode){
            101008 -> showToast(StringResources.get_security_code_fail)
            101009 ->
                if (hasEmail)
                    showToast(StringResources.email_not_match_user_name)
                else
                    showToast(StringResources.phone_number_not_match_user_name)
            101011 ->
                showToast(StringResources.register_verify_code_is_incorrect)
            101019 ->
                showToast(StringResources.register_user_name_exist)
            101021 ->
                showToast(StringResources.register_para_exception)
            101032 ->
                showToast(StringResources.email_info_is_invalidate)
            101041 ->
                showToast(StringResources.check_code_limit)
            else -> showToast(StringResources.get_security_code_fail)
        }
    }

    /**
     * Any code not listed falls back to hc_public_operational_fail.
     */
    override fun onRegisterError(errorCode: Int) {
        when(errorCode){
            101006 -> showToast(StringResources.register_phone_used)
            101008 -> showToast(StringResources.register_phone_illeagel)
            101009 ->
                showToast(StringResources.phone_number_not_match_user_name)
            101011 ->
                showToast(StringResources.register_verify_code_is_incorrect)
            101012 ->
                showToast(StringResources.invaild_security_code_tip)
            101019 ->
                showToast(StringResources.register_user_name_exist)
            101020 -> showToast(StringResources.kPhoneNumRegisted)
            101021 ->
                showToast(StringResources.register_para_exception)
            else -> showToast(StringResources.hc_public_operational_fail)
        }
    }

    fun sanitizeText(text: String?): String =
        if(TextUtils.isEmpty(text))
            ""
        else if (text?.trim()?.toString()?.lowercase() != "null")
            text!!
        else
            ""
}
