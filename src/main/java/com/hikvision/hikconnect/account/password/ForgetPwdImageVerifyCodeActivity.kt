/*
 * Handles the password-recovery step where the user enters an image captcha, which is sent with
 * the account to request a password-retrieval verification code. On success the returned SMS token
 * is stored in UserManager and the activity closes with RESULT_OK. On failure the captcha image is
 * refreshed and an error toast is shown.
 */
package com.hikvision.hikconnect.account.password

import com.hikvision.hikconnect.account.verifycode.ImageVerifyCodeActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

import unnamed.StringResources2
import unnamed.UserManager
import unnamed.VerifyCodeRequest

class ForgetPwdImageVerifyCodeActivity : ImageVerifyCodeActivity() {

    companion object {
        private const val DEFAULT_CODE = 0
    }

    private lateinit var mUsername: String
    private lateinit var mStateCode: String


    override fun initData() {
        intent.extras?.apply {
            // A missing key becomes an empty string, so getAccount still concatenates.
            mUsername = getString("user_name") ?: ""
            mStateCode = getString("state_code") ?: ""
        }
    }

    override fun submitImageCode(code: String) {
        showWaitingDialog()
        val request = VerifyCodeRequest(
                "", getAccount(), VerifyCodeRespV3.VercodeTypeEnum.RETRIEVE_PASSWORD.name,
                code
        )
        val listener = object : AsyncListener<RequestCodeMtRespV3, YSNetSDKException>() {
            override fun onError(e: YSNetSDKException) {
                dismissWaitingDialog()
                // Every error refreshes the captcha, so the next submission uses a new image.
                refreshImageCode()
                when(e.errorCode){
                    99995, YSNetSDKException.NETWORK_ERROR -> showToast(StringResources2.can_not_link_server)
                    101002, 101019 -> showToast(StringResources2.register_user_name_exist)
                    101010 -> showToast(StringResources2.get_security_code_fail)
                    101011 -> showToast(StringResources2.verify_code_error_sms)
                    101021 -> showToast(StringResources2.register_para_exception)
                    101032 -> showToast(StringResources2.email_info_is_invalidate)
                    101041 -> showToast(StringResources2.check_code_limit)
                    101101 -> {
                        showToast(StringResources2.login_captcha_code_error)
                    }
                    else -> showToast(StringResources2.get_security_code_fail, e.errorCode)
                }
            }

            override fun onResult(result: RequestCodeMtRespV3?, from: From) {
                // A null result or a null token is stored as an empty string.
                val smsToken =  result?.smsToken ?: ""
                UserManager.setSmsToken(smsToken)
                dismissWaitingDialog()
                setResult(RESULT_OK)
                finish()
            }
        }
        request.mExecutor.execute(VerifyCodeRequest.Task(request, listener))
    }

    /**
     * State code followed by username; for example, 86 and 13800000000 give 8613800000000.
     */
    override fun getAccount() = "$mStateCode$mUsername"

    override fun onCloseClick() {
        finish()
    }
}
