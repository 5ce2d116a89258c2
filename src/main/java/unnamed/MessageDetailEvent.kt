package unnamed

/**
 * Posted when the detail page of an alarm message was seen, so the lists show it read.
 */
class MessageDetailEvent(val alarmLogId: String)
