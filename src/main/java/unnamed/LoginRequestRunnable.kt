package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener

/** Runs a LoginRequest; the listener hears the outcome on the main thread. */
class LoginRequestRunnable(request: LoginRequest, listener: AsyncListener<LoginRespV3, YSNetSDKException>) :
    RequestTask<LoginRespV3>({ request.execute() }, listener)
