package unnamed

/** f: drops an error (the channel picker works on without the device's capabilities). */
object id1 {
    @JvmField
    val f = ErrorConsumers.ignore
}
