package unnamed

/**
 * The session of the alarm panel being operated: its serial and the state of the auto-logout
 * timer (LogoutManager). One per process.
 */
class AxiomSessionManager private constructor() {

    /** The serial of the panel the pages work on. */
    var deviceSerial: String = ""

    /** A new session needs LogoutManager to set its timer up. */
    var needInitLogout: Boolean = true

    var autoLogoutEnabled: Boolean = true

    /** Set once the timer has sent the user to the verify page, until the user verifies again. */
    var autoLoggedOut: Boolean = false

    /** elapsedRealtime of the user's last operation. */
    var lastOperateTime: Long = 0

    companion object {
        private val instance = AxiomSessionManager()

        @JvmStatic
        fun getInstance(): AxiomSessionManager = instance
    }
}
