package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.fullscreen.view.FullscreenPlayView

/** Click handlers of the fullscreen buttons, by number. */
internal class FullscreenClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // The window's fullscreen button: its player opens in the fullscreen page.
            3 -> (owner as FullscreenPlayView).livePlayView.playController?.openFullscreen()
            // The ring page's window: the page turns to landscape, or back to portrait.
            0 -> ((owner as View).context as? Activity)?.let {
                it.requestedOrientation = if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }
}
