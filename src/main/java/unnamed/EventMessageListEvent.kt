package unnamed

/**
 * Asks the alarm message list to load again.
 */
class EventMessageListEvent
