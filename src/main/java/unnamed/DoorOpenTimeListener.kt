/*
 * Handles a time picked in the door-open dialog. It sends the time to the device through the
 * gateway box service and shows a loading state while the call runs. On success it shows the
 * seconds on the row through DoorStatusCallback. On failure it shows a message.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyDoorOpenHolder
import com.hikvision.hikconnect.devicesetting.widget.DskTimeDialog
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi

/** A picked door open time: set on the device, then shown on the row. */
class DoorOpenTimeListener(private val holder: AgencyDoorOpenHolder) : DskTimeDialog.OnTimeSetListener {
    override fun onTimeSet(seconds: Int) {
        // With no provider or serial, nothing is sent and no loading is shown.
        val deviceSerial = holder.provider?.getDeviceSerial() ?: return
        holder.showLoading()
        // The returned disposable is added to the holder's disposables so it can be cleared with
        // them. If the service or the disposables are null, it is not kept.
        ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.setChannelEnabledAsync(deviceSerial, seconds) { ok ->
            holder.dismissLoading()
            if (ok) {
                DoorStatusCallback(holder)(seconds)
            } else {
                holder.showMessage(R.string.hc_public_operational_fail)
            }
        }?.let { holder.disposables?.add(it) }
    }
}
