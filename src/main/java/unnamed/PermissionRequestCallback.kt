package unnamed

/** The answer to BaseActivity.requestPermissionsWithCallback. */
interface PermissionRequestCallback {
    fun onGranted(perms: List<String>)

    fun onDenied(perms: List<String>)

    /** The user turned the request down for good ("don't ask again"). */
    fun onRefused()
}
