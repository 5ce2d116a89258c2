package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import com.ys.ezdatasource.AsyncListener

/**
 * Moves the account to the region's server, proved by the token; the fourth argument (a
 * listener of progress) is not used.
 */
class MigrationRequest(
    private val account: String?,
    private val region: String?,
    private val token: String?,
    private val progress: Any?
) {
    fun asyncRemote(listener: AsyncListener<BaseRespV3, YSNetSDKException>) {
        RequestTask.executor.execute(RequestTask({
            RetrofitFactory.getRetrofit().create(UserApi::class.java).migrate(account.orEmpty(), region.orEmpty(), token.orEmpty()).execute()
        }, listener))
    }
}
