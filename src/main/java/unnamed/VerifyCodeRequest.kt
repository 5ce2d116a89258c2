package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.ys.ezdatasource.AsyncListener
import java.util.concurrent.Executor

/**
 * Asks the cloud to send a verification code of the type to the account, with the image captcha
 * the user typed; run by Task on mExecutor. (The first argument, a session, is not used.)
 */
class VerifyCodeRequest(
    private val session: String,
    private val account: String,
    private val type: String,
    private val imageCode: String
) {
    @JvmField
    val mExecutor: Executor = RequestTask.executor

    @Throws(YSNetSDKException::class)
    fun execute(): RequestCodeMtRespV3 = BizFactory.create(IAccountBiz::class.java).getVercode(account, type, imageCode)

    class Task(request: VerifyCodeRequest, listener: AsyncListener<RequestCodeMtRespV3, YSNetSDKException>) :
        RequestTask<RequestCodeMtRespV3>({ request.execute() }, listener)
}
