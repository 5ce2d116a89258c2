package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A named collection of cameras, kept on this phone.
 */
class FavoriteInfo(val name: String, var id: Long) {
    val cameras = ArrayList<FavoriteCamera>()

    fun addCamera(camera: FavoriteCamera) {
        cameras.add(camera)
    }
}

/** A camera of a collection. */
class FavoriteCamera(val favoriteId: Long, val deviceSerial: String, val channelNo: Int)

/**
 * The user's collections (at most MAX_COUNT, each name once), kept in the app's preferences. A
 * refused collection leaves its reason in AppErrorManager.
 */
class FavoriteManager private constructor() {

    private val store = AppConfig.Value<String?>("favorites", null)

    @Synchronized
    fun getFavorites(): List<FavoriteInfo> =
        store.get()?.let { Gson().fromJson<List<FavoriteInfo>>(it, object : TypeToken<List<FavoriteInfo>>() {}.type) }.orEmpty()

    /** Whether the collection may be added: there is room and no collection has its name. */
    @Synchronized
    fun checkFavorite(info: FavoriteInfo): Boolean {
        val favorites = getFavorites()
        val error = when {
            favorites.size >= MAX_COUNT -> AppErrorManager.FAVORITE_FULL
            favorites.any { it.name == info.name } -> AppErrorManager.FAVORITE_NAME_EXISTS
            else -> return true
        }
        AppErrorManager.getInstance().setErrorCode(error)
        return false
    }

    fun createFavoriteCamera(favoriteId: Long, camera: CameraItem) = FavoriteCamera(favoriteId, camera.deviceSerial, camera.channelNo)

    /** Stores the collection under a new id. */
    @Synchronized
    fun addFavorite(info: FavoriteInfo) {
        val favorites = getFavorites().toMutableList()
        info.id = (favorites.maxOfOrNull { it.id } ?: 0L) + 1
        favorites.add(info)
        store.set(Gson().toJson(favorites))
    }

    companion object {
        const val MAX_COUNT = 32

        private val instance = FavoriteManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/**
 * The last error of the app's local operations, and its message.
 */
class AppErrorManager private constructor() {
    private var errorCode = 0

    fun getErrorCode(): Int = errorCode

    fun setErrorCode(code: Int) {
        errorCode = code
    }

    fun getErrorMessage(code: Int): String = LocalInfo.instance.context.getString(
        when (code) {
            FAVORITE_FULL -> R.string.kErrorFavoriteNumFull
            FAVORITE_NAME_EXISTS -> R.string.kErrorFavoriteNameExists
            else -> R.string.kErrorUnknown
        }
    )

    companion object {
        const val FAVORITE_FULL = 1
        const val FAVORITE_NAME_EXISTS = 2

        private val instance = AppErrorManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
