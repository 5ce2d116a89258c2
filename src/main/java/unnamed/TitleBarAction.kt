package unnamed

import android.content.pm.ActivityInfo
import android.view.View
import androidx.fragment.app.Fragment

/** Actions of the live titles' buttons, by number. */
class TitleBarAction(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // The landscape title's back: the page turns back to portrait.
            10 -> (owner as Fragment).activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
