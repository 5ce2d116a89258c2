package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOptionApi
import io.reactivex.disposables.Disposable

/**
 * A camera's alarm do-not-disturb: the state kept by the cloud, cached here per device serial
 * once synced, and the calls that change it.
 */
object IpcDisturbBizManager {
    /** The message type of camera alarms in the cloud's do-not-disturb settings. */
    private const val IPC_ALARM_TYPE = 1

    /** The channel of a camera's own alarms. */
    private const val IPC_CHANNEL_NO = 1

    /** Serial -> do-not-disturb on; null (or absent) until synced. */
    @JvmField
    val disturbStateMap = HashMap<String?, Boolean?>()

    /** Serial -> the camera's sound and light alarm follows do-not-disturb; null until synced. */
    @JvmField
    val audioLightStateMap = HashMap<String?, Boolean?>()

    private val api: DeviceOptionApi
        get() = RetrofitFactory.getRetrofit().create(DeviceOptionApi::class.java)

    /** True once the device's do-not-disturb was synced as on. */
    @Synchronized
    fun isDisturbEnabled(deviceInfoEx: DeviceInfoEx): Boolean = disturbStateMap[deviceInfoEx.getDeviceSerial()] == true

    /** Reads the device's state from the cloud into the cache, then hands it to callback. */
    fun syncDisturbState(deviceSerial: String?, callback: DisturbSyncCallback): Disposable =
        api.getMessageNoDisturb(deviceSerial, IPC_ALARM_TYPE)!!.toObservable()
            .map { resp -> resp?.deviceData.orEmpty().firstNotNullOfOrNull { it[deviceSerial] } ?: false }
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ enabled ->
                synchronized(this) {
                    disturbStateMap[deviceSerial] = enabled
                    audioLightStateMap[deviceSerial] = enabled
                }
                callback.onSynced(enabled)
            }, { callback.onFailed() })

    /** Turns the device's do-not-disturb on or off; callback gets (success, state now). */
    fun setDisturbEnabled(deviceSerial: String?, enabled: Boolean, callback: (Boolean, Boolean) -> Unit): Disposable =
        api.setMessageNoDisturb(deviceSerial, IPC_ALARM_TYPE, enabled)!!.toObservable()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                synchronized(this) {
                    disturbStateMap[deviceSerial] = enabled
                    audioLightStateMap[deviceSerial] = enabled
                }
                callback(true, enabled)
            }, { callback(false, synchronized(this) { disturbStateMap[deviceSerial] } == true) })

    /** Sets the camera's alarm do-not-disturb mode (0 off); callback gets (success, mode on). */
    fun setDisturbMode(deviceSerial: String?, mode: Int, callback: ((Boolean, Boolean) -> Unit)?): Disposable =
        api.setPushMessageDisturbEnable(deviceSerial, IPC_CHANNEL_NO, mode)!!.toObservable()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ callback?.invoke(true, mode != 0) }, { callback?.invoke(false, mode != 0) })

    /** Opens the device's settings page, where do-not-disturb is set. */
    fun openDisturbSetting(deviceInfoEx: DeviceInfoEx) {
        ARouter.getInstance().navigation(DeviceSettingService::class.java)
            ?.openDeviceSettingPage(CustomApplication.getApplication(), deviceInfoEx.getDeviceSerial())
    }
}
