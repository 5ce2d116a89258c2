package unnamed

/**
 * A push message for the page on top: its type (see PushStatus) and text.
 */
class PushEvent(val type: Int, val text: String)
