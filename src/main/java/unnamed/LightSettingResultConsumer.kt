package unnamed

import android.view.View
import com.hikvision.hikconnect.devicesetting.light.LightSettingActivity
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import com.ys.devicemgr.model.filter.DeviceSwitchType
import io.reactivex.functions.Consumer

/**
 * 13: the alarm light page shows the light's motion linkage as the cloud has it: the switch, and
 * the link area row when the linkage is on and the light has an area.
 */
class LightSettingResultConsumer(private val owner: Any, private val id: Int) : Consumer<LightSettingApi.SwitchStatusResp> {
    override fun accept(resp: LightSettingApi.SwitchStatusResp) {
        when (id) {
            13 -> (owner as LightSettingActivity).let { page ->
                page.lightLinkageEnabled = resp.enable
                page.deviceInfo?.deviceInfo?.switchStatus?.put(DeviceSwitchType.LIGHT_LINKAGE.type, resp.enable)
                page.findViewById<HikSwitchButton>(AreaIdRes.switch_link).setChecked(resp.enable)
                val support = page.deviceInfo?.deviceSupport
                val area = support?.supportAlarmLight == 1 || support?.supportLightPirArea == 1
                page.findViewById<View>(AreaIdRes.ly_link_area).visibility = if (area && resp.enable) View.VISIBLE else View.GONE
            }
        }
    }
}
