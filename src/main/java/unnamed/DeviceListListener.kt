/*
 * Collects the devices named by a message once a device load reports them, then starts the share
 * to the selected accounts. The flag in handled is shared through a Ref, and once it is set later
 * loads are ignored, so the share runs at most once for that flag. The matched devices are added
 * to deviceInfos before shareAction.run(), in that order.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.detail.share.ShareAccountSelectInfo
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.sdk.arouter.ConvergencePageService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import kotlin.jvm.internal.Ref

/** Waits for the device sync that brings the message's devices, then shares them (once). */
class DeviceListListener(
    private val messageDevices: List<DevicesEntity>,
    private val messageInfo: SaasMessageInfo,
    private val deviceInfos: ArrayList<DeviceInfoEx>,
    private val listenerRef: Ref.ObjectRef<DeviceListListener>,
    private val timeoutRef: Ref.ObjectRef<Runnable>,
    private val selectedAccounts: List<ShareAccountSelectInfo>,
    private val callback: SuccessCallback,
    private val handled: Ref.BooleanRef,
    private val shareAction: ShareToAccountsAction
) : ConvergencePageService.ConvergenceListener {

    /**
     * Devices are matched by serial. If a load has A, B and C and the message names B and D, only
     * B is kept. A null or unmatched load leaves the flag unset, so a later load can still match.
     */
    override fun onDevicesLoaded(loaded: List<DeviceInfoEx>?) {
        if (handled.element) return
        val serials = messageDevices.map { it.deviceSerial }
        val found = loaded.orEmpty().filter { it.getDeviceSerial() in serials }
        if (found.isEmpty()) return
        // The flag is set before the share runs, so any further load returns at the top instead of
        // sharing again.
        handled.element = true
        deviceInfos.addAll(found)
        shareAction.run()
    }

    override fun onSitesLoaded(loaded: List<DeviceSiteInfo>?) {}
}
