package unnamed

import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.detail.share.ShareAccountSelectInfo
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import kotlin.jvm.internal.Ref

/**
 * Shares a trust message's devices with the accounts the user picked before the site is
 * authorised: at once when the account's device list holds them, else when the installer
 * service's device sync brings them.
 */
object ShareSiteDeviceManager {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Shares now if the stored device list holds a device of the message; says whether it did. */
    fun shareIfDevicesLoaded(
        messageInfo: SaasMessageInfo,
        deviceInfos: ArrayList<DeviceInfoEx>,
        listenerRef: Ref.ObjectRef<DeviceListListener>,
        timeoutRef: Ref.ObjectRef<Runnable>,
        selectedAccounts: List<ShareAccountSelectInfo>,
        callback: SuccessCallback
    ): Boolean {
        val serials = messageInfo.devices.orEmpty().map { it.deviceSerial }
        val stored = if (DeviceRepository.getDeviceInfo().local().isNullOrEmpty()) emptyList() else DeviceManager.getDevice<DeviceInfoExt>()
        val found = stored.map { it.deviceInfoEx }.filter { it.getDeviceSerial() in serials }
        if (found.isEmpty()) return false
        deviceInfos.addAll(found)
        ShareToAccountsAction(messageInfo, deviceInfos, listenerRef, timeoutRef, selectedAccounts, callback).run()
        return true
    }

    /** The listener hears the installer service's next device sync. */
    fun addDeviceListListener(listener: DeviceListListener) {
        ARouter.getInstance().navigation(ConvergencePageService::class.java)?.registerConvergenceListener(listener)
    }
}
