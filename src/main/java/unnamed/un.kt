package unnamed

import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.audioprocess.manage.model.PcmStore
import io.reactivex.ObservableOnSubscribe

/** Loads the phone's voices (PcmStore): f for the common voice picker, n for the custom audio pages. */
object un {
    @JvmField
    val f: ObservableOnSubscribe<ArrayList<PcmModel>> = ObservableOnSubscribe {
        it.onNext(PcmStore.load())
        it.onComplete()
    }

    @JvmField
    val n = f
}
