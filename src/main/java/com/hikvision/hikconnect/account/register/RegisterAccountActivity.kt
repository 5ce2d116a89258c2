/*
 * Runs the first step of registration: the user picks phone or email, types the account and a
 * password, and asks for a verification code. onCreate reads the launching intent to prefill the
 * account, chooses the mode from it and resolves an area. initView then renders that mode and
 * registers this activity as text watcher, so every edit re-evaluates the get-code button. A
 * successful request arrives in onGetVercodeSuccess, which forwards everything to the verification
 * screen under request code 12. A failed one arrives in handleGetVercodeFail, which maps server
 * codes to toasts or opens the image-captcha screen.
 */
package com.hikvision.hikconnect.account.register

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.account.register.base.RegisterBaseActivity
import com.hikvision.hikconnect.account.register.base.RegisterBean
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GetVercodeResp
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.hikvision.hikconnect.sdk.util.ValidateUtil
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout
import unnamed.AbortDialogListener
import unnamed.AreaCache
import unnamed.AreaManager as AreaLoader
import unnamed.AreaSubscriber
import unnamed.CloseButtonClickListener
import unnamed.DialogCancelListener
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.ResendClickListener
import unnamed.SaveClickListener
import unnamed.StringResources2
import unnamed.AppConfig
import unnamed.TitleBarBackListener

@Route(path = "/account/register")
class RegisterAccountActivity : RegisterBaseActivity(), TextWatcher {

    /**
     * Account passed in by the caller; it prefills the input that matches registerType and, when
     * it is all digits, makes the screen start in phone mode.
     */
    var accountName: String? = null
    /**
     * Copied from the launching intent and forwarded unchanged to the next screen; fromGuest also
     * swaps the title.
     */
    var fromHik = false
    var fromGuest = false

    /**
     * Area whose telephone code is shown next to the phone field and sent as the state code;
     * replaced when the area picker returns.
     */
    var areaItem: AreaItem? = null
    /**
     * Holds "PHONE" or "EMAIL"; every branch compares against "PHONE", so any other value behaves
     * as email.
     */
    var registerType = "EMAIL"


    /**
     * Collapses any selection to its end, leaving the caret after the last character; called after
     * errors about the entered account.
     */
    fun focusPhoneInput() {
        findViewById<EditText>(IdResources.phone_et).requestFocus()
        findViewById<EditText>(IdResources.phone_et).setSelection(findViewById<EditText>(IdResources.phone_et).selectionEnd)
    }

    /**
     * Text already typed in the now hidden field is kept, and the button state is recomputed
     * because the field it depends on has changed.
     */
    fun switchRegisterType(type: String) {
        registerType = type
        if (type == "PHONE") {
            findViewById<LinearLayout>(IdResources.register_phone_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(IdResources.register_email_layout).visibility = View.GONE
            findViewById<BottomLineTextView>(IdResources.switch_register_type_btn).text = getString(StringResources2.register_email_type)
            findViewById<TextView>(IdResources.title_alert_tv).text = getString(StringResources2.register_phone_no_pwd_txt)
            findViewById<TextView>(IdResources.register_phone_input_tip_tv).text = getString(StringResources2.register_phone_input_tip)
        } else {
            findViewById<LinearLayout>(IdResources.register_phone_layout).visibility = View.GONE
            findViewById<LinearLayout>(IdResources.register_email_layout).visibility = View.VISIBLE
            findViewById<BottomLineTextView>(IdResources.switch_register_type_btn).text = getString(StringResources2.register_phone_type)
            findViewById<TextView>(IdResources.title_alert_tv).text = getString(StringResources2.register_email_pwd_et)
            findViewById<TextView>(IdResources.register_phone_input_tip_tv).text = getString(StringResources2.register_email_input_tip)
        }
        updateVerifyButtonState()
    }

    /**
     * Enables the button only when the current mode's field and the password are both non-empty;
     * e.g. in phone mode with phone "12345" and an empty password, isEmpty is true, negated to
     * false, so the button is disabled. Length and format are not checked here.
     */
    fun updateVerifyButtonState() {
        val phoneStr = findViewById<EditText>(IdResources.phone_et).text.toString()
        val emailStr = findViewById<EditText>(IdResources.email_et).text.toString()
        val passwordStr = findViewById<EditText>(IdResources.password_et).text.toString()
        findViewById<Button>(IdResources.get_ver_code_btn).isEnabled = if (registerType == "PHONE") {
            TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(passwordStr)
        } else {
            TextUtils.isEmpty(emailStr) || TextUtils.isEmpty(passwordStr)
        }.not()
    }

    /**
     * The phone field's window token stands for the whole window, so the keyboard is hidden
     * whichever field had focus.
     */
    override fun finish() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<EditText>(IdResources.phone_et).windowToken, 0)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.register_account_activity)

        accountName = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_ACCOUNT")
        val regionCode = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_PHONE_AREA_CODE")
        fromHik = intent.getBooleanExtra("com.hikvision.hikconnect.EXTRA_FLAG", false)
        fromGuest = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_REGISTER_FROM_GUEST", false)
        registerType = if (!TextUtils.isEmpty(accountName) && TextUtils.isDigitsOnly(accountName)) {
            "PHONE"
        } else {
            "EMAIL"
        }
        if (fromGuest) {
            findViewById<TitleBar>(IdResources.title_bar).setTitle(StringResources2.become_official_user)
        }
        // A non-blank area code from the intent starts an asynchronous area-list load; the cached
        // lookup below runs right away regardless.
        if (!regionCode.isNullOrBlank()) {
            AreaLoader.getAreaList(this).subscribe(AreaSubscriber(this, regionCode!!))
        }
        // Resolved before initView, which prints this area's name and code; when nothing is cached
        // for the configured id, the entry for 248 is used.
        areaItem = AreaCache(AppConfig.areaId.get()).local() as AreaItem?
        if (areaItem == null) {
            // fall back to the default area
            areaItem = AreaCache(248).local() as AreaItem?
        }
        val titleBar = findViewById<TitleBar>(IdResources.title_bar)
        titleBar.addButton(titleBar.leftContainer, 0, SaveClickListener(this, 6))
        // Must follow the area lookup and the mode choice, since it renders both.
        initView()
        findViewById<Button>(IdResources.get_ver_code_btn).setOnClickListener(CloseButtonClickListener(this, 5))
        findViewById<BottomLineTextView>(IdResources.switch_register_type_btn).setOnClickListener(ResendClickListener(this, 5))
        findViewById<TextView>(IdResources.area_code_tv).setOnClickListener(TitleBarBackListener(this, 2))
    }

    /**
     * The prefill comes last, after the watchers are attached, so setText fires onTextChanged and
     * the button state already reflects the prefilled account.
     */
    fun initView() {
        switchRegisterType(registerType)
        findViewById<TextView>(IdResources.area_code_tv).text = "${areaItem?.name}(+${areaItem?.telephoneCode})"
        findViewById<MultiEditTextLayout>(IdResources.phone_et_layout).setTextWatcher(this)
        findViewById<MultiEditTextLayout>(IdResources.email_et_layout).setTextWatcher(this)
        findViewById<MultiEditTextLayout>(IdResources.password_et_layout).setClearEnable(true)
        findViewById<MultiEditTextLayout>(IdResources.password_et_layout).setEyeEnable(true)
        findViewById<MultiEditTextLayout>(IdResources.password_et_layout).setTextWatcher(this)

        if (registerType == "PHONE") {
            findViewById<EditText>(IdResources.phone_et).setText(accountName)
        } else {
            findViewById<EditText>(IdResources.email_et).setText(accountName)
        }
    }

    /**
     * Stops at the first failed check, each with its own toast: empty, shorter than 8, longer than
     * 16, then the ValidateUtil rule. A 7-character password gets the short hint formatted with 8;
     * 8 to 16 characters go on to the format check.
     */
    fun checkPassword(psw: String): Boolean {
        return when {
            TextUtils.isEmpty(psw) -> {
                this.showToast(StringResources2.password_is_null)
                false
            }
            psw.length < 8 -> {
                this.showToast(this.getString(StringResources2.password_short_hint_new, 8))
                false
            }
            psw.length > 16 -> {
                this.showToast(StringResources2.password_too_long)
                false
            }
            !ValidateUtil.isValidPassword(psw) -> {
                this.showToast(StringResources2.pwd_fail_hint)
                false
            }
            else -> {
                true
            }
        }
    }
    //接口请求成功返回
    override fun onGetVercodeSuccess(getVercodeResp: GetVercodeResp) {
        // Packs mode, account, area code (phone only) and password for the verification screen.
        // Spaces are stripped from phone and email, e.g. "555 123 4" becomes "5551234", but the
        // password is sent as typed. The response must carry a contact, read with !!.
        val registerBean = RegisterBean().apply {
            accountType = registerType
        }
        val bundle = Bundle().apply {
            putString("KEY_FUZZY_CONTACT", getVercodeResp.contact!!.fuzzyContact)
            if (registerType == "PHONE") {
                registerBean.stateCode = areaItem?.telephoneCode
                registerBean.phone = findViewById<EditText>(IdResources.phone_et).text.toString().replace(" ", "")
            } else {
                registerBean.email = findViewById<EditText>(IdResources.email_et).text.toString().replace(" ", "")
            }
            registerBean.password = findViewById<EditText>(IdResources.password_et).text.toString()

            putParcelable("KEY_REGISTER_BEAN", registerBean)
            putBoolean("KEY_FROM_HIK", fromHik)
            putBoolean("com.hikvision.hikconnectEXTRA_REGISTER_FROM_GUEST", fromGuest)
        }
        // Request code 12 lets onActivityResult close this screen once verification succeeds.
        startActivityForResult(Intent(this, RegisterVerificationCodeActivity::class.java).apply {
            putExtras(bundle)
        }, 12)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 4098 returns a newly chosen area; the label is refreshed so it matches the code
        // onGetVercodeSuccess will send.
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            areaItem = data!!.getSerializableExtra("key_current_areaitem") as AreaItem
            findViewById<TextView>(IdResources.area_code_tv).text = "${areaItem?.name}(+${areaItem?.telephoneCode})"
        }
        if (requestCode == 12
                && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Fires for edits in any of the three watched fields; the button is recomputed from all
     * fields, not from s.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateVerifyButtonState()
    }

    /**
     * super is not called, so back alone never closes the screen; it only shows a confirmation
     * dialog.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage(StringResources2.verify_abort_dialog_content)
            .setPositiveButton(StringResources2.hc_public_ok, AbortDialogListener(this, 1))
            .setNegativeButton(StringResources2.hc_public_cancel, DialogCancelListener.INSTANCE)
            .show()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    //请求验证码失败
    //code="99991"，提示"无法连接服务器，请检查网络设置"；
    //code="101019",  提示"用户名已经存在";
    //code="101011", 提示"验证码错误";
    //code="101010"，提示"获取验证码失败";
    //code="101041", 提示"验证码次数达到上限";
    override fun handleGetVercodeFail(code: Int) {
        // Codes are grouped by the message they need, and the phone-or-email cases choose by
        // registerType. Cases about the entered account or code delivery also refocus the phone
        // field.
        when (code) {
            YSNetSDKException.NETWORK_ERROR,
            99995 -> {
                showToast(StringResources2.can_not_link_server)
            }
            101002,
            101019 -> {
                showToast(StringResources2.register_user_name_exist)
            }
            101006,
            101026 -> {
                if ("PHONE" == registerType) {
                    showToast(StringResources2.register_phone_used)
                } else {
                    showToast(StringResources2.register_email_used)
                }
                focusPhoneInput()
            }
            101008 -> {
                if ("PHONE" == registerType) {
                    showToast(StringResources2.register_phone_illeagel)
                } else {
                    showToast(StringResources2.register_email_illeagel)
                }
                focusPhoneInput()
            }
            101009 -> {
                if ("PHONE" == registerType) {
                    showToast(StringResources2.phone_number_not_match_user_name)
                } else {
                    showToast(StringResources2.email_not_match_user_name)
                }
            }
            101010 -> {
                showToast(StringResources2.get_security_code_fail)
                focusPhoneInput()
            }
            101011 -> {
                showToast(StringResources2.verify_code_error_sms)
            }
            101020 -> {
                if ("PHONE" == registerType) {
                    showToast(StringResources2.kPhoneNumRegisted)
                } else {
                    showToast(StringResources2.register_email_get_only_once)
                }
                focusPhoneInput()
            }
            101021 -> {
                showToast(StringResources2.register_para_exception)
            }
            101032 -> {
                showToast(StringResources2.email_info_is_invalidate)
                focusPhoneInput()
            }
            101041 -> {
                showToast(StringResources2.check_code_limit)
            }
            // Hands off to the image-captcha screen with the space-stripped account, the mode, the
            // area code (empty when no area is set), the hik flag and the raw password. It is
            // started without a result, so this screen stays open behind it.
            101141 -> {
                val userName = if (registerType == "PHONE") {
                    this.findViewById<EditText>(IdResources.phone_et).text.toString().replace(" ", "")
                } else {
                    this.findViewById<EditText>(IdResources.email_et).text.toString().replace(" ", "")
                }
                val intent = Intent(this, RegisterImageVerifyCodeActivity::class.java)
                val bundle = Bundle()
                bundle.putString(
                    "user_name",
                    userName
                )
                bundle.putString(
                    "account_type",
                    registerType
                )
                bundle.putString(
                    "state_code",
                    areaItem?.telephoneCode ?: ""
                )
                bundle.putBoolean(
                    "is_from_hik",
                    fromHik
                )
                bundle.putString(
                    "password",
                    this.findViewById<EditText>(IdResources.password_et).text.toString()
                )
                intent.putExtras(bundle)
                this.startActivity(intent)
            }
            else -> {
                // Unlisted codes show the generic failure text with the code passed as a format
                // argument.
                showToast(StringResources2.get_security_code_fail, code)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

}
