package unnamed

/**
 * Posted when the user chose to look at the shared devices later: how many shares wait.
 */
class LogoutEvent2(val shareCount: Int)
