package unnamed

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.hikvision.hikconnect.liveplay.base.component.intercom.page.IntercomFragment
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.voicetalk.VoiceTalkManager
import java.util.concurrent.Executors

/**
 * Press to talk on the intercom panel: the device hears the phone while the button is held, and
 * the phone hears the device again once it is let go.
 */
internal class IntercomTouchListener(private val fragment: IntercomFragment) : View.OnTouchListener {

    private var talk: VoiceTalkManager? = null
    private val main = Handler(Looper.getMainLooper())

    companion object {
        /** One thread, shared by every panel, so that a release always follows the press it ends. */
        private val talkExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                start()
                fragment.getIntercomText().setText(StringIds.talking)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stop()
                fragment.getIntercomText().setText(StringIds.press_to_talk_release_to_listen)
            }
        }
        return false
    }

    private fun start() {
        val state = fragment.playerInfo ?: return
        val device = GlobalHolder.convertDevice(state.deviceInfo) ?: return
        val camera = GlobalHolder.convertCamera(state.cameraInfo) ?: return
        val manager = VoiceTalkManager(device, camera)
        talk = manager
        talkExecutor.execute {
            try {
                manager.startVoiceTalk()
            } catch (e: Exception) {
                main.post {
                    fragment.context?.let { Toast.makeText(it, R.string.hc_public_operational_fail, Toast.LENGTH_SHORT).show() }
                }
            }
        }
    }

    private fun stop() {
        val manager = talk ?: return
        talk = null
        talkExecutor.execute { manager.stopVoiceTalk() }
    }
}
