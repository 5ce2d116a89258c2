package unnamed

/**
 * Posted when the user was logged out; type 0 for an ordinary logout.
 */
class LogoutEvent(val type: Int)
