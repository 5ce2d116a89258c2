package unnamed

/** The router link's log lines, joined from their parts. */
object RequestLogger {
    @JvmStatic
    fun log(vararg parts: Any?) = Logger.d("TDSDK", parts.joinToString(""))
}
