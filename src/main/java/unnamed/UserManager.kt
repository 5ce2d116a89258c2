package unnamed

import com.google.gson.Gson
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo

/**
 * The signed-in user: the session id and the user's record, kept in the app's preferences. Reached
 * as UserManager.instance, getInstance() or INSTANCE, or through its static members.
 */
class UserManager private constructor() {

    /** True while a session id is held. */
    fun isLoggedIn(): Boolean = Companion.sessionId.isNotEmpty()

    fun getUserInfo(): UserInfo = Companion.getUserInfo()

    val sessionId: String
        get() = Companion.sessionId

    /** The home page's line mode is offered to users of the overseas areas. */
    fun isListModeAvailable(): Boolean = isOverseas

    companion object {
        private const val USER_INFO = "user_info"
        private val sessionIdValue = AppConfig.Value("session_id", "")

        @JvmField
        val instance = UserManager()

        @JvmField
        val INSTANCE = instance

        @JvmStatic
        fun getInstance(): UserManager = instance

        /** The user in memory; null until one is loaded or signed in. */
        @JvmStatic
        var sCurrentUser: UserInfo? = null

        /** The user's area is one of the overseas areas, which have their own domains. */
        val isOverseas: Boolean
            get() = ServerAddressManager.isEnabledForArea(AreaManager.getAreaId())

        /** The current session's id; empty when signed out. */
        var sessionId: String
            get() = sessionIdValue.get()
            set(value) = sessionIdValue.set(value)

        /** The state kept for the signed-in session. */
        @JvmStatic
        val sessionStore: LoginSessionState = LoginSessionState

        /** The token of the last verification code sent after an image captcha. */
        @JvmStatic
        fun getSmsToken(): String = smsTokenValue.get()

        @JvmStatic
        fun setSmsToken(token: String) = smsTokenValue.set(token)

        private val smsTokenValue = AppConfig.Value("sms_token", "")

        /** The user in memory, else the stored one, else an empty record. */
        fun getUserInfo(): UserInfo =
            sCurrentUser ?: loadUserInfo()?.also { sCurrentUser = it } ?: UserInfo()

        /** The stored user, or null when none is stored. */
        @JvmStatic
        fun loadUserInfo(): UserInfo? =
            AppConfig.Value<String?>(USER_INFO, null).get()?.let { Gson().fromJson(it, UserInfo::class.java) }

        /** Stores the user (null removes the stored one). */
        @JvmStatic
        fun saveUserInfo(userInfo: UserInfo?) {
            AppConfig.Value<String?>(USER_INFO, null).set(userInfo?.let { Gson().toJson(it) })
        }
    }
}
