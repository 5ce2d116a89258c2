/*
 * Copies the device list, then a new thread makes one blocking share call for each device and
 * account pair. Failures are only logged, and the loop goes on. At the end it posts to the main
 * handler, cancels the pending timeout and reports success, even if every share failed.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.detail.share.ShareAccountSelectInfo
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import kotlin.jvm.internal.Ref

/**
 * Shares each found device with each picked account (in the background; a refused share is
 * skipped), then stops the timeout and goes on to the authorisation on the main thread.
 */
class ShareToAccountsAction(
    private val messageInfo: SaasMessageInfo,
    private val deviceInfos: ArrayList<DeviceInfoEx>,
    private val listenerRef: Ref.ObjectRef<DeviceListListener>,
    private val timeoutRef: Ref.ObjectRef<Runnable>,
    private val selectedAccounts: List<ShareAccountSelectInfo>,
    private val callback: SuccessCallback
) : Runnable {
    override fun run() {
        // Copied before the thread starts, so devices added to deviceInfos later are not shared in
        // this run.
        val devices = deviceInfos.toList()
        Thread {
            // One API instance serves every call.
            val api = RetrofitFactory.createV3().create(SiteShareApi::class.java)
            devices.forEach { device ->
                selectedAccounts.forEach { account ->
                    try {
                        // execute blocks the worker thread: 2 devices and 3 accounts make 6 calls,
                        // one after another.
                        api.shareDevice(device.getDeviceSerial(), account.account).execute()
                    } catch (e: Exception) {
                        Logger.error("ShareSiteDeviceManager", "share ${device.getDeviceSerial()} to ${account.account}: $e")
                    }
                }
            }
            ShareSiteDeviceManager.handler.post {
                // Cancels the pending timeout so that it does not also report success; a null ref
                // means no timeout was set.
                timeoutRef.element?.let { ShareSiteDeviceManager.handler.removeCallbacks(it) }
                callback.onSuccess()
            }
        }.start()
    }
}
