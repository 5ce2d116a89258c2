package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.audioprocess.manage.VoiceManageActivity

/** Clicks of fragments' views: 27, the V3 custom audio page's settings button (the voice management page). */
class FragmentClickListener(private val fragment: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            27 -> fragment.startActivity(Intent(fragment.requireContext(), VoiceManageActivity::class.java))
        }
    }
}
