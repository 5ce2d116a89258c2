package unnamed

import com.hikvision.hikconnect.routertemp.api.model.saas.SaasDeviceExpRecordRequest
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * One page of device exception records to fetch; PageRequestRunnable fetches it on mExecutor.
 */
class PageRequestTask(val request: SaasDeviceExpRecordRequest) {

    @JvmField
    val mExecutor: Executor = executor

    private companion object {
        val executor: Executor = Executors.newCachedThreadPool()
    }
}
