package unnamed

/**
 * Whether the user's account is being moved to another server (true while it is).
 */
class AppStatus private constructor() {

    private val migrating = AppConfig.Value("account_migrating", false)

    fun setState(state: Boolean) = migrating.set(state)

    fun getState(): Boolean = migrating.get()

    companion object {
        private val instance = AppStatus()

        @JvmStatic
        fun getInstance(): AppStatus = instance
    }
}
