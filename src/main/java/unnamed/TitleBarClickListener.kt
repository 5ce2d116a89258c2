package unnamed

import android.app.Activity
import android.view.View

/** A title bar's back arrow that closes its screen. */
class TitleBarClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
