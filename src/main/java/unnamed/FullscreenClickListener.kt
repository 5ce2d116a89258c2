package unnamed

import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.fullscreen.view.FullscreenPlayView

/** Click handlers of the fullscreen buttons, by number. */
internal class FullscreenClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // The window's fullscreen button: its player opens in the fullscreen page.
            3 -> (owner as FullscreenPlayView).livePlayView.playController?.openFullscreen()
        }
    }
}
