package unnamed

import android.content.DialogInterface
import android.view.View
import com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity

/** The app's numbered click handlers named ModeToggleClickListener; the number picks the body. */
class ModeToggleClickListener(private val host: Any, private val id: Int) : View.OnClickListener, DialogInterface.OnClickListener {

    override fun onClick(v: View?) {
        handle()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handle()
    }

    private fun handle() {
        // 5: the mode panel of the one-key alarm keeps its clicks from the screen behind it.
        if (id == 5 && host is OneKeyAlarmActivity) {
            return
        }
    }
}
