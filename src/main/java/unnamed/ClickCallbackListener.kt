package unnamed

import android.view.View

/**
 * The app's click handlers that run a callback they are given, chosen by number: 1 runs it (a
 * service function card of the installer service).
 */
class ClickCallbackListener(private val callback: () -> Unit, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            1 -> callback()
        }
    }
}
