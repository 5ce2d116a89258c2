/*
 * Joins the cloud lookup of the device to a read of its supplement light from the device. onResult
 * chains the second request, and both failure paths (no serial, Rx error) end in onError, which
 * closes the waiting dialog and shows a failure toast.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.light.LightBrightSettingActivity
import com.hikvision.hikconnect.devicesetting.widget.PercentSeekBar
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.LivePlayExtras
import com.ys.devicemgr.model.DeviceInfoExt
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The brightness page's device, read from the cloud: then the light's brightness is read from the
 * device (ISAPI) and shown on the seek bar.
 */
class RemoteCallback(private val page: LightBrightSettingActivity) : AsyncListener<DeviceInfoExt, Exception>() {
    override fun onResult(result: DeviceInfoExt?, from: From) {
        // A null result or serial becomes an error, so the waiting dialog still closes.
        val serial = result?.deviceSerial ?: return onError(IllegalStateException("no such device"))
        page.addDisposable(ISAPIFactory.emitter().create(LivePlayExtras.SupplementLightApi::class.java).get(serial, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                page.dismissWaitingDialog()
                page.brightness = it.whiteLightBrightness
                // brightness keeps a missing value as null, while progress falls back to 0, so a
                // missing brightness puts the bar at 0.
                page.progress = it.whiteLightBrightness ?: 0
                page.findViewById<PercentSeekBar>(AreaIdRes.seek_bar).progress = page.progress
            }, { onError(it as? Exception ?: Exception(it)) }))
    }

    override fun onError(error: Exception) {
        page.dismissWaitingDialog()
        page.showToast(StringRes.hc_public_operational_fail)
    }
}
