package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.audioprocess.manage.VoiceManageActivity

/** 8: the custom audio page's (V2) settings button: the voice management page (the page reloads on return). */
class AudioConfigSettingsClickListener(private val fragment: Fragment, @Suppress("unused") private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.requireContext(), VoiceManageActivity::class.java))
    }
}
