package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.audioprocess.manage.VoiceManageActivity

/** Click handlers of fragments' buttons, by number: 21 closes the linked-alarm playback's page; 27 opens the voice management page. */
class FragmentClickListener(private val fragment: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            // The linked-alarm playback's ad panel (nothing to play): "I know" closes the page.
            21 -> fragment.activity?.finish()
            // The V3 custom audio page's settings button: the voice management page.
            27 -> fragment.startActivity(Intent(fragment.requireContext(), VoiceManageActivity::class.java))
        }
    }
}
