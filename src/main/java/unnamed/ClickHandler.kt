package unnamed

import android.content.DialogInterface
import android.view.View
import com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity

/** The app's numbered click handlers named ClickHandler; the number picks the body. */
class ClickHandler(private val host: Any, private val id: Int) : View.OnClickListener, DialogInterface.OnClickListener {

    override fun onClick(v: View?) {
        handle()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handle()
    }

    private fun handle() {
        // 13: the one-key alarm with the abnormal (silent) sound.
        if (id == 13 && host is OneKeyAlarmActivity) {
            host.chooseSoundMode(host.abnormalMode)
        }
        // 15: the e-mail screen's save: the shown mailbox as typed in.
        if (id == 15 && host is EmailPushActivity) {
            host.fragmentArray.get(host.selectedIndex)?.buildMailing()?.let { host.saveEmail(it) }
        }
    }
}
