package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app's notifications: whether the user lets them show.
 */
class NotificationHelper(val context: Context) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
