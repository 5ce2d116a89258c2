package unnamed

import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * PTZ of one window's camera, sent to the device as ISAPI PTZCtrl requests: the direction
 * commands (shown on the window's PTZ overlay) and the presets 1-300 (set, delete, call).
 */
open class PtzPresetController(livePlayView: LivePlayView) : LiveController(livePlayView) {
    var presetInProgress = false
    var presetFinished = true

    /** The result of the last preset request: true if the device accepted it. */
    var lastPresetResult: Boolean? = null
        private set

    private val channelPath: String
        get() = "/ISAPI/PTZCtrl/channels/${livePlayView.state?.channelNo ?: 1}"

    /** Index 0-299 of the preset picker is preset 1-300 on the device. */
    fun setPreset(index: Int) = presetRequest("PUT $channelPath/presets/${index + 1}\r\n" +
        "<PTZPreset><id>${index + 1}</id><presetName>preset${index + 1}</presetName></PTZPreset>")

    fun deletePreset(index: Int) = presetRequest("DELETE $channelPath/presets/${index + 1}\r\n")

    fun callPreset(index: Int, fromList: Boolean) = presetRequest("PUT $channelPath/presets/${index + 1}/goto\r\n")

    /** Starts ([start]) or stops moving in [direction] (0 up, 1 down, 2 left, 3 right, 9/10 zoom). */
    fun ptzControl(direction: Int, start: Boolean) {
        livePlayView.playController?.showPtzAction(direction, if (start) 0 else 101)
        val pan = when (direction) { 2 -> -60; 3 -> 60; else -> 0 }
        val tilt = when (direction) { 0 -> 60; 1 -> -60; else -> 0 }
        val zoom = when (direction) { 9 -> 60; 10 -> -60; else -> 0 }
        val body = if (start) "<PTZData><pan>$pan</pan><tilt>$tilt</tilt><zoom>$zoom</zoom></PTZData>"
        else "<PTZData><pan>0</pan><tilt>0</tilt><zoom>0</zoom></PTZData>"
        send("PUT $channelPath/continuous\r\n$body") {}
    }

    private fun presetRequest(request: String) {
        send(request) { ok ->
            lastPresetResult = ok
            presetInProgress = false
            presetFinished = true
            notifyComponentListeners()
        }
    }

    private fun send(request: String, done: (Boolean) -> Unit) {
        val serial = livePlayView.state?.deviceSerial ?: return done(false)
        ISAPIFactory.isApi().transfer(serial, RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), request))
            .map { it.string().substringBefore("\r\n").contains(" 200 ") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ done(it) }, { done(false) })
    }
}
