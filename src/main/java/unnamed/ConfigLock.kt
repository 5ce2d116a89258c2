package unnamed

/** The lock around changes of the player's debug settings. */
object ConfigLock {
    @JvmField
    val lock = Any()
}
