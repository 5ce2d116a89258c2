package unnamed

/**
 * The distribution channel written into the APK, with the other values written beside it.
 */
data class ChannelInfo(val channel: String?, val extraInfo: Map<String, String>)
