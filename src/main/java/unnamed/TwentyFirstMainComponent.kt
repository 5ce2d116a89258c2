/*
 * A settings button on the main live page that routes to the device settings screen for the
 * selected window's serial.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Settings: opens the settings of the selected window's device.
 */
class TwentyFirstMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_setting
    override val buttonId = R.id.livemain_setting_button

    /**
     * Enabled only for a device known not to be shared; a missing state or device info gives null,
     * which is not false, so the button stays disabled.
     */
    override fun isButtonEnabled() = fragment.currentState?.deviceInfo?.isShared() == false

    override fun onButtonClick() {
        // A click with no selected serial does nothing.
        val serial = fragment.currentState?.deviceSerial ?: return
        ARouter.getInstance().build("/devicesetting/device/setting")
            .withString(DeviceSettingActivity.EXTRA_DEVICE_SERIAL, serial).navigation(fragment.context)
    }
}
