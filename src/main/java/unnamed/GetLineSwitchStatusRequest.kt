/*
 * Wraps one blocking call for a device's line switch status in an Observable that runs it on the
 * IO scheduler.
 */
package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOptionApi
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.LineSwitchStatusResp
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** Asks the cloud for a device's alarm line switch. */
class GetLineSwitchStatusRequest(private val deviceSerial: String?) {
    /**
     * The call runs on each subscription, not when rxGet is called. The !! turn a null call or
     * result into a NullPointerException, which fromCallable delivers as onError.
     */
    fun rxGet(): Observable<LineSwitchStatusResp> =
        Observable.fromCallable { RetrofitFactory.createV3().create(DeviceOptionApi::class.java).getLineSwitchStatus(deviceSerial)!!.execute()!! }
            .subscribeOn(Schedulers.io())
}
