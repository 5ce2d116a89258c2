package unnamed

import android.view.View
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity

/** A sound mode was picked: the picker closes and the location fix and confirmation follow. */
fun OneKeyAlarmActivity.chooseSoundMode(mode: String) {
    soundMode = mode
    findViewById<View>(AxiomViewIds.rly_mode).visibility = View.GONE
    checkLocationPermission()
}
