package unnamed

/**
 * The state of the app: whether the user's account is being moved to another server (true while
 * it is; kept), the home list's mode (1 line, 2 card; kept) and the page on top of the main tab
 * ("HOME" for the device list; in memory).
 */
object AppStatus {

    private val migrating = AppConfig.Value("account_migrating", false)

    @JvmField
    val homeMode = AppConfig.Value("home_mode", 2)

    @JvmField
    val currentPage = Current<String?>(null)

    @JvmStatic
    fun getInstance(): AppStatus = this

    fun setState(state: Boolean) = migrating.set(state)

    fun getState(): Boolean = migrating.get()

    /** A value kept only while the app runs. */
    class Current<T>(@Volatile private var value: T) {
        fun get(): T = value

        fun set(value: T) {
            this.value = value
        }
    }
}
