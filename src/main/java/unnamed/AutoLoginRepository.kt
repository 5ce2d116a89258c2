package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import java.util.concurrent.Executor

/**
 * Signing in again with the account, telephone code and password kept from the last sign-in.
 */
object AutoLoginRepository {

    class AutoLoginRequest {
        @JvmField
        val mExecutor: Executor = RequestTask.executor

        @Throws(YSNetSDKException::class)
        fun execute(): LoginRespV3 {
            val userInfo = UserManager.instance.getUserInfo()
            return BizFactory.create(IAccountBiz::class.java)
                .login(userInfo.getLogintc().orEmpty(), userInfo.getLoginaccount().orEmpty(), userInfo.getPassword().orEmpty(), null)
        }

        /** Runs the request; the listener hears the outcome on the main thread. */
        class AutoLoginRunnable(request: AutoLoginRequest, listener: AsyncListener<LoginRespV3, YSNetSDKException>) :
            RequestTask<LoginRespV3>({ request.execute() }, listener)
    }
}
