package unnamed

import android.app.Activity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import java.util.concurrent.Executor

/**
 * A sign-in with the account stored on this device (its telephone code, name and password), for
 * the fingerprint login; run by FingerprintLoginRunnable on mExecutor.
 */
class FingerprintLoginTask(private val activity: Activity) {

    @JvmField
    val mExecutor: Executor = RequestTask.executor

    @Throws(YSNetSDKException::class)
    fun execute(): LoginRespV3 {
        val user = UserManager.loadUserInfo() ?: throw YSNetSDKException("no stored account", 101013)
        return BizFactory.create(IAccountBiz::class.java).login(user.logintc, user.loginaccount, user.password.orEmpty(), null)
    }
}
