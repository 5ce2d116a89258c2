/*
 * Handles the image-captcha step of registration: it reads account, area code, mode and password
 * from its extras and sends the typed captcha with the account to request a verification code.
 * initData must run before submitImageCode or getAccount, which read the lateinit fields it fills.
 * A failure refreshes the captcha and maps the server code to a toast. A success stores the
 * returned SMS token and rebuilds a GetVercodeResp for the hand-off to the verification screen.
 */
package com.hikvision.hikconnect.account.register

import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.account.register.base.RegisterBean
import com.hikvision.hikconnect.account.verifycode.ImageVerifyCodeActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GetVercodeResp
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.VerifyCodeRequest as RegisterRequest
import unnamed.StringResources2
import unnamed.UserManager

class RegisterImageVerifyCodeActivity : ImageVerifyCodeActivity() {

    /**
     * Filled only by initData; if the activity starts without extras they stay uninitialized and
     * any read throws UninitializedPropertyAccessException.
     */
    lateinit var mStateCode: String
    lateinit var mUsername: String
    lateinit var mRegisterType: String
    lateinit var mPassword: String


    override fun initData() {
        val bundle = intent.extras
        bundle?.let {
            mUsername = it.getString("user_name") ?: ""
            mStateCode = it.getString("state_code") ?: ""
            // A missing account type defaults to email, which also makes getAccount send the bare
            // user name.
            mRegisterType =
                it.getString("account_type")
                    ?: "EMAIL"
            mPassword = it.getString("password") ?: ""
        }
    }

    override fun onCancel() {
        finish()
    }

    /**
     * The request carries an empty first argument, the combined account, the USER_REGISTRATION
     * type name and the typed captcha. It runs on the request's own executor, and the listener
     * dismisses the waiting dialog on both outcomes.
     */
    override fun submitImageCode(code: String) {
        showWaitingDialog()
        val request = RegisterRequest(
            "",
            getAccount(),
            VerifyCodeRespV3.VercodeTypeEnum.USER_REGISTRATION.name,
            code
        )
        val listener = object : AsyncListener<RequestCodeMtRespV3, YSNetSDKException>() {
            override fun onError(e: YSNetSDKException) {
                dismissWaitingDialog()
                val errorCode = e.errorCode
                // A new captcha is loaded after every failure, whatever the code, so the next
                // attempt uses a fresh image.
                refreshImageCode()
                // Same mapping as the account screen plus 101101 for a wrong captcha; no field is
                // refocused, since the inputs are not on this screen.
                when (errorCode) {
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
                        if ("PHONE" == mRegisterType) {
                            showToast(StringResources2.register_phone_used)
                        } else {
                            showToast(StringResources2.register_email_used)
                        }
                    }
                    101008 -> {
                        if ("PHONE" == mRegisterType) {
                            showToast(StringResources2.register_phone_illeagel)
                        } else {
                            showToast(StringResources2.register_email_illeagel)
                        }
                    }
                    101009 -> {
                        if ("PHONE" == mRegisterType) {
                            showToast(StringResources2.phone_number_not_match_user_name)
                        } else {
                            showToast(StringResources2.email_not_match_user_name)
                        }
                    }
                    101010 -> {
                        showToast(StringResources2.get_security_code_fail)
                    }
                    101011 -> {
                        showToast(StringResources2.verify_code_error_sms)
                    }
                    101020 -> {
                        if ("PHONE" == mRegisterType) {
                            showToast(StringResources2.kPhoneNumRegisted)
                        } else {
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
                    101101 -> {
                        showToast(StringResources2.login_captcha_code_error)
                    }
                    else -> {
                        showToast(StringResources2.get_security_code_fail, errorCode)
                    }
                }
            }

            override fun onResult(result: RequestCodeMtRespV3?, from: From) {
                // The token is stored first; a null result stores an empty string and still
                // continues to the verification screen.
                UserManager.setSmsToken(result?.smsToken ?: "")
                dismissWaitingDialog()
                val tmpResp = GetVercodeResp().apply {
                    contact =
                        GetVercodeResp.Contact().apply {
                            type = result?.contact?.type
                            fuzzyContact = result?.contact?.fuzzyContact
                        }
                }
                onGetVercodeSuccess(tmpResp)
            }
        }
        request.mExecutor.execute(RegisterRequest.Task(request, listener))
    }

    /**
     * Phone accounts are prefixed with the area code, e.g. state code "44" and user name "7700900"
     * give "447700900"; only exactly "EMAIL" returns the bare name.
     */
    override fun getAccount(): String {
        return if (mRegisterType == "EMAIL") {
            mUsername
        } else {
            mStateCode + mUsername
        }
    }

    /**
     * The bean takes the server's contact type, not mRegisterType, so the phone branch runs only
     * when contact.type is "PHONE"; contact must be non-null. The guest flag is always false here.
     * The verification screen is started without a result and this screen then finishes.
     */
    private fun onGetVercodeSuccess(
        getVercodeResp: GetVercodeResp
    ) {
        val registerBean = RegisterBean().apply {
            accountType = getVercodeResp.contact!!.type
        }
        val bundle = Bundle().apply {
            putString("KEY_FUZZY_CONTACT", getVercodeResp.contact!!.fuzzyContact)
            if (registerBean.accountType == "PHONE") {
                registerBean.stateCode = mStateCode
                registerBean.phone = mUsername
            } else {
                registerBean.email = mUsername
            }
            registerBean.password = mPassword

            putParcelable("KEY_REGISTER_BEAN", registerBean)
            putBoolean("KEY_FROM_HIK", intent.extras?.getBoolean("is_from_hik") ?: false)
            putBoolean("com.hikvision.hikconnectEXTRA_REGISTER_FROM_GUEST", false)
        }
        startActivity(
            Intent(
                this@RegisterImageVerifyCodeActivity,
                RegisterVerificationCodeActivity::class.java
            ).apply {
                putExtras(bundle)
            })
        this.finish()
    }
}
