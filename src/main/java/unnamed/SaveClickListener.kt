package unnamed

import android.view.View
import com.hikvision.hikconnect.account.register.RegisterAccountActivity

/**
 * The app's click handlers of this name, chosen by number.
 */
class SaveClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The event push page's save button: the ticked event types go to the device.
            24 -> (owner as com.hikvision.hikconnect.devicesetting.eventpush.EventMessagePushActivity).let {
                it.showWaitingDialog()
                EventMessageQuery.save(it.deviceSerial, it.eventTypes.filter { item -> item.checked }.map { item -> item.eventId }, it)
            }
            // The registration's back arrow: as the back key (it asks before leaving).
            6 -> (owner as RegisterAccountActivity).onBackPressed()
            // The AP configuration's failure page, its back arrow: as the back key (to the Wi-Fi input).
            14 -> (owner as com.hikvision.hikconnect.add.netconnect.result.SimpleApNetConfigFailActivity).onBackPressed()
        }
    }
}
