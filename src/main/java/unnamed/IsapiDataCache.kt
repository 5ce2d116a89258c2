package unnamed

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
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

    /**
     * The panel's answers are to be read again: forgets them all, loads the open panel's
     * capabilities and cloud users that the pages read from here, then emits true (a refused
     * request leaves its answer out).
     */
    fun loadAll(): Observable<Boolean> = Observable.fromCallable {
        dataMap.clear()
        AppSession.getInstance().getDeviceId()
    }.flatMap { id ->
        Observable.merge<Any>(Axiom2HttpUtil.getAlarmHostCap(id).onErrorResumeNext(Observable.empty()),
            Axiom2HttpUtil.getCloudUserManage(id).onErrorResumeNext(Observable.empty()))
    }.toList().map { true }.toObservable()
}
