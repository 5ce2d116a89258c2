package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage

/**
 * The cloud users of the open panel for a page, from what the panel answered (IsapiDataCache):
 * onData gets them and onResult whether they are known. The answer comes at once, so a page
 * that goes has nothing pending to unregister.
 */
object EventRegistry {

    fun load(owner: Any, key: String?, onData: (CloudUserManage) -> Unit, onResult: (Boolean) -> Unit) {
        val users = IsapiDataCache.dataMap[CloudUserManage::class.java.name] as? CloudUserManage
        if (users != null) onData(users)
        onResult(users != null)
    }

    fun unregister(owner: Any) {}
}
