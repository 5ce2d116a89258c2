package unnamed

import com.google.gson.Gson
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException

/**
 * Reads the details a cloud refusal carries: its answer as the given response type.
 */
object ResponseParser {

    /** Null when the error carries no answer. */
    @JvmStatic
    fun parse(e: Throwable, gson: Gson, type: Class<*>): Any? =
        (e as? YSNetSDKException)?.body?.let { gson.fromJson(it, type) }
}
