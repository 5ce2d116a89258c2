package unnamed

import android.content.DialogInterface
import android.view.View
import com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity

/** The app's numbered click handlers named RootClickListener; the number picks the body. */
class RootClickListener(private val host: Any, private val id: Int) : View.OnClickListener, DialogInterface.OnClickListener {

    override fun onClick(v: View?) {
        handle()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handle()
    }

    private fun handle() {
        // 17: a click beside the one-key alarm panel closes the screen.
        if (id == 17 && host is OneKeyAlarmActivity) {
            host.finish()
        }
    }
}
