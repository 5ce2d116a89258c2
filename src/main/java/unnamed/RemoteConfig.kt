package unnamed

/** Switches the app reads from its remote configuration; unset (null) until the configuration says. */
object RemoteConfig {
    /** Whether handing a device to an installer skips the second confirmation. */
    @JvmField
    val secondConfirm = AppConfig.Value<Boolean?>("remote_second_confirm", null)
}
