package unnamed

import android.app.Activity
import android.view.View
import com.hikvision.hikconnect.liveplay.entrance.component.fullscreen.page.EntranceFullscreenView

/** Click handlers of the door-station live view, by number. */
class DispatchingClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // The fullscreen window's back button: back, as the system key (leaves fullscreen).
            9 -> ((owner as EntranceFullscreenView).context as? Activity)?.onBackPressed()
        }
    }
}
