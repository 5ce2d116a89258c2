package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs one cloud request (on a request's mExecutor) and hands its outcome to the listener on the
 * main thread: the result from the cloud, or the YSNetSDKException it failed with.
 */
open class RequestTask<T>(
    private val request: () -> T,
    private val listener: AsyncListener<T, YSNetSDKException>
) : Runnable {

    override fun run() {
        val main = Handler(Looper.getMainLooper())
        try {
            val result = request()
            main.post { listener.onResult(result, From.REMOTE) }
        } catch (e: YSNetSDKException) {
            main.post { listener.onError(e) }
        }
    }

    companion object {
        /** The executor the account's requests run on. */
        @JvmField
        val executor: Executor = Executors.newCachedThreadPool()
    }
}
