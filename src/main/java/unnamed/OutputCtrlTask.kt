package unnamed

import android.os.Handler
import android.os.Looper
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

/**
 * Runs an output control and hands its outcome to the listener on the main thread.
 */
open class OutputCtrlTask(
    private val request: OutputCtrlRequest,
    private val listener: AsyncListener<Null, Exception>
) : Runnable {

    override fun run() {
        val main = Handler(Looper.getMainLooper())
        try {
            request.execute()
            main.post { listener.onResult(Null.INSTANCE, From.REMOTE) }
        } catch (e: Exception) {
            main.post { listener.onError(e) }
        }
    }
}
