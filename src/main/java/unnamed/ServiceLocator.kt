package unnamed

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Finds the service of a type that answers for a key (a device serial, under the key's name): the
 * router's provider of that type.
 */
object ServiceLocator {
    @JvmStatic
    fun <T> find(key: String?, keyName: String, type: Class<T>): T? =
        if (key.isNullOrEmpty()) null else ARouter.getInstance().navigation(type)
}
