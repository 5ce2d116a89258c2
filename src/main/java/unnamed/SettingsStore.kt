package unnamed

/**
 * The home page's stored settings.
 */
object SettingsStore {
    /** When the user closed the "notifications are off" hint (elapsed realtime), 0 if never. */
    @JvmField
    val notifyCloseTime = AppConfig.Value("notify_close_time", 0L)

    /** Device shares waiting to be shown to the user; -1 once shown. */
    @JvmField
    val shareHintCount = AppConfig.Value("share_hint_count", 0)

    /** Live view may start by itself when the home page first shows its devices. */
    @JvmField
    val firstLoad = AppConfig.Value("home_first_load", true)

    /** 0: start live view of the last channels by itself; any other value: don't. */
    @JvmField
    val liveStartFlag = AppConfig.Value("live_start_flag", 0)

    @JvmField
    val autoPlay = AppConfig.Value("auto_play", false)
}
