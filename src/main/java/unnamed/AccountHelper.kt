package unnamed

/**
 * The account's sign-in state as the installer-service pages read it.
 */
object AccountHelper {

    /** No account and password are kept from a sign-in, so the app cannot sign in again by itself. */
    @JvmStatic
    fun isAutoLoginDisabled(): Boolean {
        val userInfo = UserManager.instance.getUserInfo()
        return userInfo.getLoginaccount().isNullOrEmpty() || userInfo.getPassword().isNullOrEmpty()
    }

    @JvmStatic
    fun getAreaId(): Int = AreaManager.getAreaId()
}
