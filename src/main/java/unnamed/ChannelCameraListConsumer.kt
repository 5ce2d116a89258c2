/*
 * Builds the custom-audio channel picker's list once the device's config status arrives: each
 * camera becomes a model with its name, channel and matching status entries, then the presenter's
 * view shows the list.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.base.CustomAudioConfigStatusResp
import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Presenter
import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelCameraInfoV2Model
import com.hikvision.hikconnect.routertemp.api.model.CameraServiceData
import io.reactivex.functions.Consumer

/** 1: the channel picker shows the device's cameras, each with the voices last pushed to it. */
class ChannelCameraListConsumer(
    private val presenter: CustomAudioChannelV2Presenter,
    @Suppress("unused") private val deviceSerial: String,
    private val cameras: List<CameraServiceData>,
    @Suppress("unused") private val id: Int
) : Consumer<CustomAudioConfigStatusResp> {
    override fun accept(status: CustomAudioConfigStatusResp) {
        // A null status list counts as empty, so every camera gets no pushed voices.
        val pushed = status.CustomAudioConfigStatusList.orEmpty()
        // Clears the presenter's shared list first, so a repeated answer replaces the list instead
        // of appending to it.
        presenter.cameraList.clear()
        // Example: the camera on channel 2 keeps only entries whose channelID is "2"; a null name
        // becomes empty.
        cameras.forEach { camera ->
            presenter.cameraList.add(ChannelCameraInfoV2Model(camera.cameraName ?: "", camera.channelNo,
                pushed.filter { it.channelID == camera.channelNo.toString() }))
        }
        presenter.view.showList(presenter.cameraList)
    }
}
