package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3

/**
 * The account deletion's verification as its presenter sees it.
 */
interface IVerificationView : BaseView {
    fun onVerifyCodeSuccess(vercodeRespV3: VerifyCodeRespV3)

    fun navigateToSuccess()

    fun onSendCodeError(errorCode: Int)

    fun onRegisterError(errorCode: Int)
}
