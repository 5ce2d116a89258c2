package unnamed

/**
 * Shows or hides the unread count above the alarm message list.
 */
class MsgHeaderTabVisibleEvent(val visible: Boolean)
