package unnamed

/**
 * Posted when the installer-service (SaaS) message state should be read again; status 0 after a
 * login.
 */
class SaasMsgStatusEvent(val status: Int)
