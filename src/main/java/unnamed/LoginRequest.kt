package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import java.util.concurrent.Executor

/**
 * A sign-in with the account (telephone code and user name), password and, when the cloud asks
 * for one, the image captcha; run by LoginRequestRunnable on mExecutor.
 */
class LoginRequest(
    private val code: String,
    private val userName: String,
    private val password: String,
    private val verifyCode: String?
) {
    @JvmField
    val mExecutor: Executor = RequestTask.executor

    @Throws(YSNetSDKException::class)
    fun execute(): LoginRespV3 = BizFactory.create(IAccountBiz::class.java).login(code, userName, password, verifyCode)
}
