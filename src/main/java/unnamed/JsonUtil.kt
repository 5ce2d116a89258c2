package unnamed

import com.google.gson.Gson

/** The app's shared JSON converter. */
object JsonUtil {
    val gson = Gson()
}
