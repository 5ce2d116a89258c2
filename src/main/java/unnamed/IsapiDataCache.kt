package unnamed

import android.content.Context
import io.reactivex.Observable

/**
 * What the open panel answered that stays valid while it is open (capabilities, settings), by
 * the class name of the answer. The screens call it dataMap, cacheMap or cache.
 */
object IsapiDataCache {

    @JvmField
    val dataMap = HashMap<String, Any?>()

    val cacheMap: HashMap<String, Any?>
        get() = dataMap

    val cache: HashMap<String, Any?>
        get() = dataMap

    /** A panel was opened: forget what the previous one answered. */
    fun init(context: Context) {
        dataMap.clear()
    }

    /** The panel's answers are to be read again: forgets them all, then emits true. */
    fun loadAll(): Observable<Boolean> = Observable.fromCallable {
        dataMap.clear()
        true
    }
}
