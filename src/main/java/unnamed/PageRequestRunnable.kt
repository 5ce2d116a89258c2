/*
 * Fetches one page of device exception records with a blocking call on whatever thread runs it. It
 * then posts the response or the failure through a main-looper Handler, so the listener is only
 * called on the main thread. PageRequestTask holds the request and an executor for running this.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasDeviceExpRecordResp
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * Fetches the task's page from the cloud and answers the listener on the main thread.
 */
class PageRequestRunnable(
    private val task: PageRequestTask,
    private val listener: AsyncListener<BaseSaasPageResponse<SaasDeviceExpRecordResp>, YSNetSDKException>
) : Runnable {

    private val main = Handler(Looper.getMainLooper())

    override fun run() {
        try {
            val result = RetrofitFactory.getSaasRetrofit().create(HikConvergenceApi::class.java)
                .requestDeviceExceptionRecords(task.request).execute()
            main.post { listener.onResult(result, From.REMOTE) }
        } catch (e: YSNetSDKException) {
            // Only YSNetSDKException is caught here; any other exception leaves run without the
            // listener being called.
            main.post { listener.onError(e) }
        }
    }
}
