package unnamed

/**
 * Posted when calls changed elsewhere; the call list loads again.
 */
class CallingMessageUpdateEvent
