package unnamed

/**
 * The state of the app's pages: the home list's mode (1 line, 2 card; kept) and the page on top
 * of the main tab ("HOME" for the device list; in memory).
 */
object AppStatus {
    @JvmField
    val homeMode = AppConfig.Value("home_mode", 2)

    @JvmField
    val currentPage = Current<String?>(null)

    /** A value kept only while the app runs. */
    class Current<T>(@Volatile private var value: T) {
        fun get(): T = value

        fun set(value: T) {
            this.value = value
        }
    }
}
