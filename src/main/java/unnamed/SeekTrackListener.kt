/*
 * When the user lets go of the bar, the new brightness is sent to the device on an IO thread and
 * the answer is handled on the main thread, with a waiting dialog shown meanwhile. The page's
 * progress and brightness change only on success; on failure the bar goes back to the last
 * accepted value.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.light.LightBrightSettingActivity
import com.hikvision.hikconnect.devicesetting.widget.PercentSeekBar
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.LivePlayExtras
import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.controller.http.SupplementLightV2Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The brightness page's seek bar: where it is let go, the light's brightness is set on the device (ISAPI). */
class SeekTrackListener(private val page: LightBrightSettingActivity) : PercentSeekBar.TrackListener {
    override fun onStopTrack(progress: Int) {
        // No device id: nothing is sent and no dialog is shown.
        val serial = page.deviceId ?: return
        page.showWaitingDialog()
        // Added to the page's disposables, so the request can be disposed along with the page.
        page.addDisposable(ISAPIFactory.emitter().create(LivePlayExtras.SupplementLightApi::class.java)
            .put(serial, 1, SupplementLightV2Response().apply { whiteLightBrightness = progress })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                page.dismissWaitingDialog()
                page.progress = progress
                page.brightness = progress
            }, {
                page.dismissWaitingDialog()
                // page.progress still holds the last value the device accepted, so the bar returns
                // to it.
                page.findViewById<PercentSeekBar>(AreaIdRes.seek_bar).progress = page.progress
                page.showToast(StringRes.hc_public_operational_fail)
            }))
    }
}
