/*
 * Carries one relay output save (device serial, output id, configuration) to a background thread.
 * ConfigRequestRunnable's work calls the shared data source and returns Null.INSTANCE, so its
 * listener learns only success or the YSNetSDKException, which RequestTask posts to the main
 * thread.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.relay.datasource.impl.RelayOutputRemoteDataSource
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseRepository
import com.ys.ezdatasource.Null
import java.util.concurrent.Executor

/** Saves one relay output's configuration on the panel; run by ConfigRequestRunnable on mExecutor. */
class RelayOutputConfigRequest(private val deviceSN: String, private val id: Int, private val req: ConfigOutputInfo) {
    @JvmField
    val mExecutor: Executor = RequestTask.executor

    class ConfigRequestRunnable(request: RelayOutputConfigRequest, listener: AsyncListener<Null, YSNetSDKException>) :
        RequestTask<Null>({
            dataSource.configRelayOutputInfo(request.deviceSN, request.id, request.req)
            Null.INSTANCE
        }, listener)

    companion object {
        // Shared by every request; built over an empty BaseRepository subclass.
        val dataSource = RelayOutputRemoteDataSource(object : BaseRepository() {})
    }
}
