/*
 * call blocks its thread until the capability request emits, so it must run off the main thread;
 * id is never read.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Presenter
import java.util.concurrent.Callable

/** 4: the device's custom-audio capabilities (voice format, size limit). */
class AudioCapabilityCallable(private val presenter: CustomAudioChannelV2Presenter, private val deviceSerial: String, @Suppress("unused") private val id: Int) :
    Callable<CustomAudioCapResp> {
    /**
     * blockingFirst rethrows the request's error, and throws if it completes empty.
     */
    override fun call(): CustomAudioCapResp = presenter.getIsapiApi().getCapabilities(deviceSerial).blockingFirst()
}
