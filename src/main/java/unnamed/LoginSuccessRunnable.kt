package unnamed

/**
 * Work after a login that the login flow does not wait for: records that this installation has
 * logged in.
 */
class LoginSuccessRunnable : Runnable {
    override fun run() {
        AppConfig.loginFlag.set(true)
    }
}
