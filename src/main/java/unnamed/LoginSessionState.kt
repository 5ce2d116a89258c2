package unnamed

/**
 * State kept for the signed-in session: the account and session records and the session's
 * switches.
 */
object LoginSessionState {
    @JvmField val accountInfo = AppConfig.Value<String?>("session_account_info", null)
    @JvmField val sessionInfo = AppConfig.Value<String?>("session_info", null)
    @JvmField val AUTO_UPDATE_DOWNLOAD = AppConfig.Value("session_auto_update_download", false)
    @JvmField val ZERO_CHANNEL_OPEN = AppConfig.Value("session_zero_channel_open", false)
}
