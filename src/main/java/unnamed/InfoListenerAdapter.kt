package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.liveplay.main.component.title.page.TitlePortraitFragment

/**
 * The app's "more" menu handlers, chosen by number.
 */
class InfoListenerAdapter(private val owner: Any, private val id: Int) : MoreDialog.OnItemClickListener {

    override fun onItemClick(item: Int) {
        when (id) {
            // The main live page's menu: the selected device's settings, or closing every window.
            3 -> (owner as TitlePortraitFragment).run {
                when (item) {
                    MoreDialog.ITEM_SETTING -> getPlayerInfo()?.deviceSerial?.let {
                        ARouter.getInstance().build("/devicesetting/device/setting")
                            .withString(DeviceSettingActivity.EXTRA_DEVICE_SERIAL, it).navigation(context)
                    }
                    MoreDialog.ITEM_STOP_ALL -> mainLivePlayFragment?.setLivePlayPairs(emptyList())
                }
            }
        }
    }
}
