package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.hikvision.hikconnect.main.CustomApplication
import java.util.UUID

/**
 * The app's settings, each kept in the app's preferences under its own key: read with get(),
 * written with set().
 */
object AppConfig {

    /** One preference of type T; default is what get() returns while nothing is stored. */
    class Value<T>(private val key: String, private val default: T) {

        @Suppress("UNCHECKED_CAST")
        fun get(): T {
            val prefs = prefs()
            return if (prefs.contains(key)) prefs.all[key] as T else default
        }

        fun set(value: T) {
            val editor = prefs().edit()
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
        }

        fun update(value: T) = set(value)
    }

    /** The stored locale; getLocaleInfo() gives the value that holds it. */
    class LocaleValue(key: String) {
        private val info = Value<String?>(key, null)

        fun getLocaleInfo(): Value<String?> = info
    }

    internal fun prefs(name: String = "app_config"): SharedPreferences =
        CustomApplication.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmField val areaId = Value("area_id", -1)
    @JvmField val region = Value("region", "")
    @JvmField val userAccount = Value("user_account", "")
    @JvmField val loginAccount = Value("login_account", "")
    @JvmField val loginPassword = Value("login_password", "")
    @JvmField val loginType = Value("login_type", 0)
    @JvmField val loginState = Value("login_state", 0)
    @JvmField val loginFlag = Value<Boolean?>("login_flag", null)
    @JvmField val launchCount = Value("launch_count", 0)
    @JvmField val pad = Value("pad", false)
    @JvmField val notificationEnabled = Value("notification_enabled", true)
    @JvmField val guestMode = Value("guest_mode", false)
    @JvmField val logEnabled = Value("log_enabled", false)
    @JvmField val deviceDisabled = Value("device_disabled", false)
    @JvmField val locale = LocaleValue("locale")
    /** The user agreed to the privacy policy shown at the first launch. */
    /** The About screen shows the logo file of the app's files (logo/logo.png) instead of its own. */
    @JvmField val customLogo = Value("custom_logo", false)
    @JvmField val privacyPolicyAgreed = Value("privacy_policy_agreed", false)

    /** This installation's id: made once, on first read, and kept. */
    @JvmStatic
    fun deviceId(): String {
        val value = Value("device_id", "")
        if (value.get().isEmpty()) value.set(UUID.randomUUID().toString())
        return value.get()
    }
}
