package unnamed

import android.content.Intent
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputActivity
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Alarm output: opens the alarm outputs of the selected window's device.
 */
class TwelfthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_alarm_output
    override val buttonId = R.id.livemain_alarm_output_button

    override fun onButtonClick() {
        val serial = fragment.currentState?.deviceSerial ?: return
        fragment.startActivity(Intent(fragment.requireContext(), AlarmOutputActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial))
    }
}
