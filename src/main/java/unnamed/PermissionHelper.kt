package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/** Run-time permission checks. */
object PermissionHelper {
    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
