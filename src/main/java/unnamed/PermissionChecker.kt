package unnamed

/** A page that checks (and may submit) permissions before its host goes on. */
object PermissionChecker {
    interface PermissionCheckListener {
        /** Runs check once the permissions are handled, whatever the outcome. */
        fun checkPermissions(check: (() -> Unit)?)
    }
}
