/*
 * An alarm output button on the main live page. Each window gets a LivePlayPresenter as its
 * controller, and a click opens AlarmOutputActivity for the selected window's device with that
 * presenter's alarm output configs.
 */
package unnamed

import android.content.Intent
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.LivePlayPresenter
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputActivity
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Alarm output: opens the alarm outputs of the selected window's device.
 */
class TwelfthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_alarm_output
    override val buttonId = R.id.livemain_alarm_output_button

    /** Reads the window's device outputs, which the page is handed. */
    override fun createController(view: LivePlayView): LiveController? = LivePlayPresenter(view)

    override fun onButtonClick() {
        // Does nothing when no window is selected or its state has no serial.
        val serial = fragment.currentState?.deviceSerial ?: return
        // If the current component is not a LivePlayPresenter, the configs extra is null.
        fragment.startActivity(Intent(fragment.requireContext(), AlarmOutputActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial)
            .putParcelableArrayListExtra("OutputAlarmConfigs", (currentComponent as? LivePlayPresenter)?.alarmOutputConfigs()))
    }
}
