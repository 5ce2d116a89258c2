package unnamed

/** The open alarm panel's device id, as screens read it when they are made. */
object CurrentDevice {
    /** The session's device id; name tells which expression read it. */
    fun requireDeviceId(name: String): String = AppSession.getInstance().getDeviceId()
}
