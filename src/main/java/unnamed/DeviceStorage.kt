package unnamed

/**
 * The app's per-device key/value stores (keyed by device serial or setting key), each in its own
 * preferences file, and the device-verification flag.
 */
object DeviceStorage {

    /** One store: get() gives the value written last under the key, or default. */
    class Store<T>(private val name: String, private val default: T) {

        @Suppress("UNCHECKED_CAST")
        fun get(key: String): T {
            val prefs = AppConfig.prefs(name)
            return if (prefs.contains(key)) prefs.all[key] as T else default
        }

        /** A null value removes the key. */
        fun put(key: String, value: T?) {
            val editor = AppConfig.prefs(name).edit()
            when (value) {
                null -> editor.remove(key)
                is Int -> editor.putInt(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
        }
    }

    @JvmField val stringSettingStorage = Store<String?>("device_string_setting", null)
    @JvmField val integerSettingStorage = Store<Int?>("device_integer_setting", null)
    @JvmField val integerConfigStorage = Store<Int?>("device_integer_config", null)
    @JvmField val intFlagStorage = Store<Int?>("device_int_flag", null)
    @JvmField val authTokenStorage = Store("device_auth_token", "")
    @JvmField val preferenceStorage = Store<String?>("device_preference", null)
    @JvmField val stringPreferenceStorage = Store<String?>("device_string_preference", null)
    @JvmField val sessionStorage = Store<String?>("device_session", null)
    @JvmField val verifyStatus = AppConfig.Value("device_verify_status", false)
}
