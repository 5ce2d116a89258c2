package unnamed

/** The guest login: signs in as a guest of this terminal. */
interface GuestLogin {
    fun login()
}
