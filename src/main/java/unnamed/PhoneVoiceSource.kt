package unnamed

import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.audioprocess.manage.model.PcmStore
import io.reactivex.ObservableOnSubscribe

/** Loads the phone's voices (PcmStore), for the common voice picker and the custom audio pages. */
object PhoneVoiceSource {
    @JvmField
    val load: ObservableOnSubscribe<ArrayList<PcmModel>> = ObservableOnSubscribe {
        it.onNext(PcmStore.load())
        it.onComplete()
    }
}
