/*
 * Maps each sensor reading in degrees to a requested orientation of the fragment's activity.
 * Angles in the gaps between bands, such as 45 or 200, leave the orientation as it is. This keeps
 * a tilt near a boundary from flipping the screen back and forth.
 */
package unnamed

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackFragment

/**
 * Turns the linked-alarm playback with the phone while a window plays: held sideways it shows
 * landscape, upright portrait.
 */
class PlaybackOrientationListener(
    private val fragment: LinkageMessagePlaybackFragment,
    context: Context?,
    rate: Int
) : OrientationEventListener(context, rate) {

    override fun onOrientationChanged(orientation: Int) {
        // Once the fragment is detached from its activity, readings are ignored.
        val activity = fragment.activity ?: return
        if (orientation == ORIENTATION_UNKNOWN || fragment.playAdapter.currentPosition < 0) return
        val wanted = when (orientation) {
            in 60..120 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            in 240..300 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            in 0..30, in 330..359 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> return
        }
        if (activity.requestedOrientation != wanted) activity.requestedOrientation = wanted
    }
}
