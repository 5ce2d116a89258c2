package unnamed

import android.app.Activity

/** What a settings page tells its rows: the device and the page. */
interface SettingHolderProvider {
    fun getDeviceSerial(): String?

    fun getActivity(): Activity?
}
