/*
 * Fetches the device's custom audio config status over ISAPI, blocking the calling thread.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.base.CustomAudioConfigStatusResp
import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Presenter
import com.hikvision.hikconnect.isapi.exception.BaseISAPIException
import java.util.concurrent.Callable

/** 3: the voices last pushed to the device's channels; none yet when the device has no status (404). */
class ChannelConfigStatusCallable(private val presenter: CustomAudioChannelV2Presenter, private val deviceSerial: String, @Suppress("unused") private val id: Int) :
    Callable<CustomAudioConfigStatusResp> {
    override fun call(): CustomAudioConfigStatusResp = try {
        // Failures surface here as a RuntimeException, and the ISAPI error is sought as its cause.
        presenter.getIsapiApi().getConfigStatus(deviceSerial).blockingFirst()
    } catch (e: RuntimeException) {
        // A 404 gives an empty status; any other failure goes on to the caller.
        if ((e.cause as? BaseISAPIException)?.errorCode == 404) CustomAudioConfigStatusResp() else throw e
    }
}
