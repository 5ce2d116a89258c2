/*
 * Lets a guest account upgrade by entering a phone number or email, a verification code and a
 * password, and shows the outcomes reported back by GuestUpgradePresenter. The activity serves as
 * the presenter's view and as one TextWatcher shared by all four input layouts, so every edit
 * reruns refreshInputState. That method enables the complete and get-code buttons from the current
 * text, usePhone and countingDown. A successful code request starts a one-second countdown on a
 * background executor, which posts label updates to the UI thread and clears countingDown when it
 * ends. The error callbacks turn server codes into toasts whose wording depends on the active
 * mode.
 */
package com.hikvision.hikconnect.account.guest

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GetVercodeResp
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.guest_upgrade_activity.*
import unnamed.AreaFinder
import unnamed.AreaManager as AreaHelper
import unnamed.AreaListObserver
import unnamed.AreaManager
import unnamed.CancelClickListener2
import unnamed.ClickListener2
import unnamed.CompleteClickListener
import unnamed.GuestUpgradeView
import unnamed.LayoutResources
import unnamed.ResendClickListener2
import unnamed.StringResources2

class GuestUpgradeActivity : BaseActivity(), GuestUpgradeView, TextWatcher {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Created on first use with this activity as its view, so no presenter exists until something
     * asks for it.
     */
    private val presenter by lazy {
        GuestUpgradePresenter(this)
    }

    /**
     * True while the phone field is the active identifier and false for email; it decides which
     * field refreshInputState checks and which message the error callbacks show.
     */
    var usePhone = true
    /**
     * True only while a verification-code countdown runs; refreshInputState keeps the get-code
     * button disabled while it is set.
     */
    var countingDown = false

    /**
     * Kept so onDestroy can stop a countdown that is still ticking; each onVercodeSuccess call
     * replaces it.
     */
    private var countdownExecutor: ScheduledThreadPoolExecutor? = null

    /**
     * Filled by ARouter's inject call in onCreate; because it is lateinit, reading it before then
     * throws.
     */
    @Autowired
    lateinit var routerService: IAccountRouterService

    /**
     * Assigned from the picker result in onActivityResult; because it is lateinit, reading it
     * before that throws.
     */
    lateinit var mAreaItem: AreaItem

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate runs.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.guest_upgrade_activity)
        // Injection runs after setContentView and fills the @Autowired routerService.
        ARouter.getInstance().inject(this)
        val targetAreaId = AreaHelper.currentAreaId()
        // Loads the area list asynchronously, maps it with an AreaFinder built from the current
        // area id, and hands the result to an AreaListObserver that holds this activity.
        AreaManager.getAreaListAsync(this)
                .map(AreaFinder(targetAreaId)).subscribe(
                AreaListObserver(this)
        )
        title_bar.addBackButton()
        // Applies the default phone mode so that field visibility, the switch label and the button
        // states are consistent before any input.
        switchInputMode(usePhone)
        get_ver_code_btn.setOnClickListener(CancelClickListener2(this, 1))
        switch_type_btn.setOnClickListener(ClickListener2(this, 0))
        area_code_tv.setOnClickListener(ResendClickListener2(this, 1))
        complete_btn.setOnClickListener(CompleteClickListener(this, 2))
        phone_et_layout.setTextWatcher(this)
        email_et_layout.setTextWatcher(this)
        ver_code_et_layout.setTextWatcher(this)
        password_et_layout.setTextWatcher(this)
    }

    @JvmName("presenter")
    fun getPresenter() = presenter

    override fun onUpgradeError(errorCode: Int) {
        // Each known code picks a message, often by mode, and the YSNetSDKException server and
        // network errors get their own texts; any other code appends its digits to the
        // upgraded_failed text.
        when (errorCode) {
            101020 -> if (usePhone) showToast(StringResources2.kPhoneNumRegisted) else showToast(
                    StringResources2.register_email_get_only_once
            )
            101008 -> if (!usePhone) {
                showToast(StringResources2.register_email_illeagel)
            } else {
                showToast(StringResources2.register_phone_illeagel)
            }
            101009 ->
                if (usePhone) showToast(StringResources2.phone_number_not_match_user_name) else showToast(
                        StringResources2.email_not_match_user_name
                )
            YSNetSDKException.SERVER_ERROR -> showToast(StringResources2.server_exception)
            YSNetSDKException.NETWORK_ERROR -> showToast(StringResources2.update_fail_network_exception)
            101019 -> showToast(StringResources2.register_user_name_exist, errorCode)
            101012 -> showToast(StringResources2.kVerifyCodeBecomeInvalid, errorCode)
            101011 -> showToast(StringResources2.verify_code_error_sms, errorCode)
            101021 -> showToast(StringResources2.register_para_exception, errorCode)
            101027 -> showToast(StringResources2.user_name_is_subaccount, errorCode)
            // In either mode the message depends on whether the active field holds only digits.
            // For example, text 12345 shows user_phone_not_exist, while abc shows
            // user_name_not_exist.
            101013 -> {
                if (!usePhone) {
                    if (TextUtils.isDigitsOnly(email_et.text.toString()))
                        showToast(StringResources2.user_phone_not_exist, errorCode)
                    else showToast(StringResources2.user_name_not_exist, errorCode)
                } else {
                    if (TextUtils.isDigitsOnly(phone_et.text.toString()))
                        showToast(StringResources2.user_phone_not_exist, errorCode)
                    else showToast(StringResources2.user_name_not_exist, errorCode)
                }
            }
            else -> showToast(getString(StringResources2.upgraded_failed) + errorCode)
        }
    }

    override fun onUpgradeSuccess() {
        showToast(StringResources2.upgraded_success)
        // RESULT_OK tells the launching screen that the upgrade succeeded before this activity
        // closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onVercodeSuccess(data: GetVercodeResp) {
        // Worked example: the first tick runs at once and takes countdown from 60 to 59, showing
        // 59s. Later ticks show 58s down to 0s, and the tick about 60 seconds in reaches -1, which
        // ends the countdown and restores the label.
        val realInterval = 60
        var countdown = realInterval
        countingDown = true
        refreshInputState()
        //使用ScheduledThreadPoolExecutor定时
        val scheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1)
        countdownExecutor = scheduledThreadPoolExecutor
        // The task runs on the executor's single thread, so every view change is posted with
        // runOnUiThread, and countdown is touched only by that thread.
        scheduledThreadPoolExecutor.scheduleAtFixedRate({
            if (--countdown >= 0) {
                runOnUiThread {
                    get_ver_code_btn.text = "${countdown}s"
                }
            } else {
                // shutdownNow is called from inside the task and ends the fixed-rate schedule, so
                // no further ticks run.
                scheduledThreadPoolExecutor.shutdownNow()
                runOnUiThread(Runnable {
                    // countingDown is cleared before refreshInputState so the get-code button can
                    // re-enable if the active field has text.
                    countingDown = false
                    get_ver_code_btn.text = getString(StringResources2.get_security_code)
                    refreshInputState()
                })
            }
        }, 0, 1, TimeUnit.SECONDS)
    }

    fun switchInputMode(phoneMode: Boolean) {
        usePhone = phoneMode
        if (phoneMode) {
            // Focus moves off the field that is about to be hidden, so typing continues in the
            // visible one.
            if (email_et.isFocused) {
                phone_et.requestFocus()
                phone_layout.requestLayout()
            }
            phone_layout.visibility = View.VISIBLE
            email_layout.visibility = View.GONE
            switch_type_btn.text = getString(StringResources2.guest_use_email)
        } else {
            if (phone_et.isFocused) {
                email_et.requestFocus()
                email_layout.requestLayout()
            }
            phone_layout.visibility = View.GONE
            email_layout.visibility = View.VISIBLE
            switch_type_btn.text = getString(StringResources2.guest_use_phone)
        }
        // Button states depend on usePhone, so they are recomputed after every switch.
        refreshInputState()
    }

    fun refreshInputState() {
        val phone = phone_et.text.toString()
        val email = email_et.text.toString()
        val code = ver_code_et.text.toString()
        val password = password_et.text.toString()
        if (usePhone) {
            // For example, in phone mode with phone 12345, an empty code and password x, the
            // complete button stays disabled; the email text is ignored in this mode.
            complete_btn.isEnabled = !TextUtils.isEmpty(phone) &&
                    !TextUtils.isEmpty(code) &&
                    !TextUtils.isEmpty(password)
        } else {
            complete_btn.isEnabled = !TextUtils.isEmpty(email) &&
                    !TextUtils.isEmpty(code) &&
                    !TextUtils.isEmpty(password)
        }
        // During a countdown the get-code button stays disabled whatever the input; otherwise it
        // follows whether the active identifier field is filled.
        if (countingDown) {
            get_ver_code_btn.isEnabled = false
            get_ver_code_btn.setUnderLineEnable(false)
        } else {
            if (usePhone) {
                get_ver_code_btn.isEnabled = !TextUtils.isEmpty(phone)
                get_ver_code_btn.setUnderLineEnable(!TextUtils.isEmpty(phone))
            } else {
                get_ver_code_btn.isEnabled = !TextUtils.isEmpty(email)
                get_ver_code_btn.setUnderLineEnable(!TextUtils.isEmpty(email))
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * All four input layouts share this watcher, so any edit re-evaluates both buttons.
     */
    override fun afterTextChanged(s: Editable?) {
        refreshInputState()
    }

    override fun onRegisterError(errorCode: Int) {
        when (errorCode) {
            // Several branches call switchInputMode with the current mode. This keeps the mode
            // unchanged but reapplies visibility, focus and button states.
            101006, 101026 -> {
                if (usePhone) {
                    showToast(StringResources2.register_phone_used)
                } else {
                    showToast(StringResources2.register_email_used)
                }
                switchInputMode(usePhone)
            }
            101008 -> {
                if (usePhone) {
                    showToast(StringResources2.register_phone_illeagel)
                } else {
                    showToast(StringResources2.register_email_illeagel)
                }
                switchInputMode(usePhone)
            }
            101011 -> showToast(StringResources2.verify_code_error_sms)
            101009 ->
                if (usePhone) showToast(StringResources2.phone_number_not_match_user_name) else showToast(
                        StringResources2.email_not_match_user_name
                )

            101019 -> showToast(StringResources2.register_user_name_exist)
            101020 -> {
                if (usePhone) {
                    showToast(StringResources2.kPhoneNumRegisted)
                } else {
                    showToast(StringResources2.register_email_get_only_once)
                }
                switchInputMode(usePhone)
            }
            101021 -> showToast(StringResources2.register_para_exception)
            101010 -> {
                showToast(StringResources2.get_security_code_fail)
                switchInputMode(usePhone)
            }
            101032 -> {
                showToast(StringResources2.email_info_is_invalidate)
                switchInputMode(usePhone)
            }
            else -> showToast(StringResources2.get_security_code_fail, errorCode)
        }
    }

    override fun finish() {
        // Hides the soft keyboard with phone_et's window token before closing; the token belongs
        // to the activity's window rather than to the focused field.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(phone_et.windowToken, 0)
        super.finish()
    }

    override fun onDestroy() {
        // Stops a countdown that is still running, so no further ticks are scheduled after the
        // activity is destroyed.
        countdownExecutor?.shutdownNow()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 4098 is handled; it carries the chosen AreaItem under
        // key_current_areaitem.
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            mAreaItem = data?.getSerializableExtra("key_current_areaitem") as AreaItem
            mAreaItem?.let { area ->
                if (area.telephoneCode != null) {
                    // The label is set only when the area has a telephone code. For example, name
                    // Area with code 1 shows Area(+1).
                    area_code_tv.apply {
                        text = "${mAreaItem.name}(+${area.telephoneCode})"
                    }
                }
            }
        }
    }
}
