package unnamed

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.manage.VoiceManageActivity

/** 26: the common voice picker's "manage voices": opens the voice management page, reloading on return. */
class VoiceManageClickListener(private val activity: CommonVoiceSelectActivity, @Suppress("unused") private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.needReload = true
        activity.startActivity(Intent(activity, VoiceManageActivity::class.java))
    }
}
