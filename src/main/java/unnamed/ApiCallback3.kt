package unnamed

import android.os.Handler
import android.os.Looper
import io.reactivex.functions.Consumer

/**
 * The app's error handlers of requests, chosen by number: 23 reports the failure of handing a
 * device to an installer to its callback, on the main thread.
 */
class ApiCallback3(private val owner: Any, private val id: Int) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        when (id) {
            23 -> Handler(Looper.getMainLooper()).post { (owner as SubmitCallback).onError(e) }
        }
    }
}
