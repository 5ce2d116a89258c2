/*
 * Handles a tap on the alarm light page's link switch. It sends the opposite of the page's current
 * linkage state to the cloud through LightSettingApi, with a waiting dialog shown while the
 * request runs. On success it feeds the new value to LightSettingResultConsumer 13 to update the
 * page, and on any failure it hands an error to SubscribeErrorListener 25.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.devicesetting.light.LightSettingActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.ys.devicemgr.model.filter.DeviceSwitchType

/** 17: the alarm light page's link switch turns the light's motion linkage on or off in the cloud. */
class LinkSwitchClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            17 -> (owner as LightSettingActivity).let { page ->
                val enable = page.lightLinkageEnabled != true
                // Both the success and the error branch dismiss the dialog before doing anything
                // else.
                page.showWaitingDialog()
                // addDisposable ties the request to the page. Channel 0 and the linkage type are
                // fixed for this switch.
                page.addDisposable(RetrofitFactory.getRetrofit().create(LightSettingApi::class.java)
                    .setDeviceSwitchStatus(page.deviceId.orEmpty(), 0, DeviceSwitchType.LIGHT_LINKAGE.type, enable)
                    .subscribeOn(SchedulerProvider.io)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe({
                        page.dismissWaitingDialog()
                        // A meta code of 200 means the cloud took the change. A locally built
                        // response carrying the requested value then updates the switch, the
                        // stored switchStatus and the link area row just as a read from the cloud
                        // would.
                        if (it.meta.code == 200) {
                            LightSettingResultConsumer(page, 13).accept(LightSettingApi.SwitchStatusResp().apply { this.enable = enable })
                        } else {
                            // Any other code becomes an IllegalStateException with the server's
                            // message and goes to the same handler as a network failure.
                            SubscribeErrorListener(page, 25).accept(IllegalStateException(it.meta.message))
                        }
                    }, { page.dismissWaitingDialog(); SubscribeErrorListener(page, 25).accept(it) }))
            }
        }
    }
}
