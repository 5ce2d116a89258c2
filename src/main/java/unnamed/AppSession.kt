package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp

/**
 * The alarm panel that is open: its device id (the serial its ISAPI requests go to), what its
 * home page learned about it and the signed-in user's rights on it.
 */
class AppSession private constructor() {

    /** The open panel's serial; every Axiom2HttpUtil request names it. */
    @get:JvmName("deviceIdValue") @set:JvmName("deviceIdValue")
    var deviceId: String = ""

    val serialNo: String
        get() = deviceId

    var deviceVersion: String? = null
    var isOperator = false
    var userId: String? = null
    var cloudLevel = 0
    var isLightWeight = false

    /** Whether the pages are opened through the router services rather than directly. */
    var useRouterService = false

    /** Whether the panel is enabled for settings (not disabled by its installer). */
    var enabled = true

    /** The remote user's permissions; null when the panel has not said (everything allowed). */
    @get:JvmName("remotePermissionValue") @set:JvmName("remotePermissionValue")
    var remotePermission: UserPermissionResp.RemotePermission? = null

    /** The phone push settings being edited (call and message windows). */
    var phoneAdvanced: MessageSendPhoneAdvancedInfo.PhoneAdvanced? = null

    /** Subsystem names by subsystem id. */
    val subSystemNames = HashMap<Int, String>()

    fun getDeviceId(): String = deviceId

    fun getSessionKey(): String? = deviceId.takeIf { it.isNotEmpty() }

    fun getCurrentDeviceSerial(): String = deviceId

    fun getRemotePermission(): UserPermissionResp.RemotePermission? = remotePermission

    fun getSubSystemName(id: Int): String? = subSystemNames[id]

    fun getAccountName(): String? = UserManager.getUserInfo().username

    companion object {
        private val instance = AppSession()

        @JvmStatic
        fun getInstance(): AppSession = instance
    }
}
