package unnamed

/**
 * Posted sticky when new messages arrived while no list was open; the lists load again.
 */
class StickyMessageListEvent
