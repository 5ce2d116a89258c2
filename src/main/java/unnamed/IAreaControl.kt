package unnamed

import android.content.Context

/**
 * Decides whether the user must choose a service area before going on.
 */
interface IAreaControl {
    fun useLocalArea(): Boolean

    fun needSelectArea(context: Context, callback: (Boolean) -> Unit): Boolean
}
