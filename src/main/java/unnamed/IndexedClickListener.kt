package unnamed

import android.content.DialogInterface
import android.view.View
import com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceActivity

/** The app's numbered click handlers named IndexedClickListener; the number picks the body. */
class IndexedClickListener(private val host: Any, private val id: Int) : View.OnClickListener, DialogInterface.OnClickListener {

    override fun onClick(v: View?) {
        handle()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handle()
    }

    private fun handle() {
        // 10: the mode dialog picks the normal sound.
        if (id == 10 && host is OneKeyAlarmModeDialogFragment) {
            host.dismiss()
            (host.activity as? OneKeyAlarmActivity)?.let { it.chooseSoundMode(it.normalMode) }
        }
        // 24: the linked devices' save.
        if (id == 24 && host is LinkedExtDeviceActivity) {
            host.save()
        }
    }
}
