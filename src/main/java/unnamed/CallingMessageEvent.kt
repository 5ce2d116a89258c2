package unnamed

/**
 * Posted when a call arrived; the call list loads again.
 */
class CallingMessageEvent
