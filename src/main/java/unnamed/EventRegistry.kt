package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import java.util.WeakHashMap

/**
 * Loads the cloud users of the open panel for a page: onData gets them and onResult whether the
 * load succeeded. A page that goes unregisters, and its pending answers are dropped.
 */
object EventRegistry {
    private val owners = WeakHashMap<Any, Boolean>()

    fun load(owner: Any, key: String?, onData: (CloudUserManage) -> Unit, onResult: (Boolean) -> Unit) {
        owners[owner] = true
        val users = IsapiDataCache.dataMap[CloudUserManage::class.java.name] as? CloudUserManage
        if (owners[owner] != true) return
        if (users != null) onData(users)
        onResult(users != null)
    }

    fun unregister(owner: Any) {
        owners.remove(owner)
    }
}
