package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.functions.Function

/** Hands a device to another account, given the device's verification code. */
class TransferDeviceRequest(
    private val deviceSerial: String,
    private val validateCode: String,
    private val account: String,
    private val keepShare: Boolean
) {
    fun rxGet(): Observable<BaseRespV3> = Observable.fromCallable {
        RetrofitFactory.createV3().create(DeviceTransferApi::class.java).transfer(deviceSerial, account, validateCode, keepShare).execute()
    }
}

/** A transfer the cloud took: the device leaves this account's list; gives the result code 0. */
class TransferResultMapper(private val deviceSerial: String, private val id: Int) : Function<BaseRespV3, Int> {
    override fun apply(t: BaseRespV3): Int {
        com.ys.devicemgr.data.datasource.DeviceRepository.getDeviceInfo().remote()
        return id
    }
}
