package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/** Click handlers of fragments' buttons, by number. */
class FragmentClickListener(private val fragment: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // The linked-alarm playback's ad panel (nothing to play): "I know" closes the page.
            21 -> fragment.activity?.finish()
        }
    }
}
