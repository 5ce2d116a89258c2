package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.functions.Function

/**
 * After the owner's details are in: hands the devices to the installer of appKey, and reports the
 * outcome to the callback on the main thread.
 */
class AuthBindMapper(
    private val callback: SubmitCallback,
    private val appKey: String,
    private val devices: ArrayList<DeviceBindingRequest>
) : Function<BaseRespSaaS, Unit> {

    override fun apply(owner: BaseRespSaaS) {
        owner.errorCode?.let { throw IllegalStateException(it) }
        val hosted = RetrofitFactory.getRetrofit().create(AuthApi::class.java).hostDevices(appKey, devices).execute()
        hosted.errorCode?.let { throw IllegalStateException(it) }
        Handler(Looper.getMainLooper()).post { callback.onSuccess() }
    }
}
