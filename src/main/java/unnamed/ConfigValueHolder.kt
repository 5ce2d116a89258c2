package unnamed

/**
 * The player's settings the user can change: decode on the hardware first (off unless set).
 */
object ConfigValueHolder {
    @JvmField
    val hardDecodeFirst = AppConfig.Value<Boolean?>("hard_decode_first", false)
}
