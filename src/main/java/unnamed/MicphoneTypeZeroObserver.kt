/*
 * Takes the microphone channel read by a settings request and hands it to the microphone page. Any
 * result sets loading state 1 and shows the channel only when present; an error sets state 2 and
 * shows nothing.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.micphone.MicphoneVoiceActivity
import com.hikvision.hikconnect.devicesetting.micphone.MicphoneVoicePresenter
import io.reactivex.observers.DefaultObserver

/** Shows the microphone settings read on the microphone page (any type), or that they could not be read. */
class MicphoneTypeZeroObserver(private val presenter: MicphoneVoicePresenter) : DefaultObserver<Optional<MicphoneAudioRequest.AudioChannel>>() {
    override fun onNext(t: Optional<MicphoneAudioRequest.AudioChannel>) {
        val page = presenter.view as MicphoneVoiceActivity
        page.showLoadingState(1)
        if (t.isPresent) page.showChannel(t.get())
    }

    override fun onError(e: Throwable) {
        (presenter.view as MicphoneVoiceActivity).showLoadingState(2)
    }

    override fun onComplete() {}
}

/**
 * The pages for the other microphone types reuse this same observer under these names.
 */
typealias MicphoneTypeOneObserver = MicphoneTypeZeroObserver
typealias MicphoneTypeTwoThreeObserver = MicphoneTypeZeroObserver
