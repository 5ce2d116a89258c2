/*
 * Gives the V3 custom audio page its own names for the V2 page's adapter, Rx callbacks and click
 * listener, and holders that expose the phone's voice source, ErrorConsumers.ignore and
 * SchedulerProvider's schedulers under the names the V3 code reads.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

// The V3 custom audio page names the V2 page's adapter, lambdas and schedulers otherwise.

typealias AudioConfigAdapter = VoiceConfigAdapter
typealias PlayPcmOnSubscribe = VoicePlayOnSubscribe
typealias PlayResultConsumer = VoicePlayedConsumer
typealias AudioListConsumer = VoiceListConsumer
typealias AudioListErrorConsumer = AudioConfigLoadErrorConsumer
typealias ViewClickListener = AudioConfigSaveClickListener

object AudioListSources {
    @JvmField
    val pcmList = PhoneVoiceSource.load
}

object RxErrorHandlers {
    @JvmField
    val ignoreError: Consumer<Throwable> = ErrorConsumers.ignore
}

object WorkSchedulers {
    @JvmField
    val background: Scheduler = SchedulerProvider.io
}

object UiSchedulers {
    /**
     * A function rather than a field, so each call asks SchedulerProvider again.
     */
    @JvmStatic
    fun mainThread(): Scheduler = SchedulerProvider.mainThread()
}
