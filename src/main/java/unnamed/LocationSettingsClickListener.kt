package unnamed

import android.content.DialogInterface
import android.view.View
import com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity

/** The app's numbered click handlers named LocationSettingsClickListener; the number picks the body. */
class LocationSettingsClickListener(private val host: Any, private val id: Int) : View.OnClickListener, DialogInterface.OnClickListener {

    override fun onClick(v: View?) {
        handle()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handle()
    }

    private fun handle() {
        // 11: "not yet" opening location: the alarm goes without coordinates.
        if (id == 11 && host is OneKeyAlarmActivity) {
            host.showAlarmDialog()
        }
    }
}
