/*
 * Runs the account biz's guest login as a RequestTask and reports a LoginRespV3 or a
 * YSNetSDKException to the given AsyncListener.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import java.util.concurrent.Executor

/**
 * A sign-in as a guest of this terminal; run by ExecuteTask on mExecutor.
 */
class GuestLoginRequest {
    /**
     * Uses RequestTask's executor rather than creating its own.
     */
    @JvmField
    val mExecutor: Executor = RequestTask.executor

    /**
     * Each task creates an IAccountBiz through BizFactory and calls guestLogin. The result goes to
     * the listener.
     */
    class ExecuteTask(request: GuestLoginRequest, listener: AsyncListener<LoginRespV3, YSNetSDKException>) :
        RequestTask<LoginRespV3>({ BizFactory.create(IAccountBiz::class.java).guestLogin() }, listener)
}
