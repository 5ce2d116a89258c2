/*
 * Implements the router business API that other modules reach through ARouter, limited to
 * RouterDeviceInfoEx objects. It lists routers from the local repository and chooses a native page
 * from a router's onlineStatus. It also turns that status into a display label and registers the
 * Flutter channel plugins. startPreview builds a parameter map with the MAC address and routes it
 * through openWithParams. openWithParams adds capability flags from RouterDeviceRepository and
 * opens the Flutter router page via IFlutterBridgeApi. Listener registration is delegated to
 * RouterDeviceLoadManager.
 */
package com.hikvision.hikconnect.hikrouter.impl

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi
import com.hikvision.hikconnect.hikrouter.device.data.RouterDeviceInfoEx
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.device.manager.RouterDeviceLoadManager
import com.hikvision.hikconnect.hikrouter.page.add.RouterActivateActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterAddHintActivity
import com.hikvision.hikconnect.hikrouter.page.add.RouterLoginActivity
import com.hikvision.hikconnect.hikrouter.page.detail.RouterDetailActivity
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import unnamed.DeviceBasicInfo
import unnamed.DeviceLoadListener
import unnamed.RouterChannelPlugin
import unnamed.RouterStatusChannelPlugin
import unnamed.StringResources

/**
 * Registered under this ARouter path, so type-based lookups of IRouterDeviceBizApi, such as the
 * one in startPreview, can resolve to this class.
 */
@Route(path = "/hikRouter/biz")
class IRouterDeviceBizImpl : IRouterDeviceBizApi {

    override fun init(context: Context) {

    }

    /**
     * Takes Any, so it answers false for null and for every object that is not a
     * RouterDeviceInfoEx.
     */
    override fun isSupported(deviceInfo: Any): Boolean {
        return deviceInfo is RouterDeviceInfoEx
    }

    override fun getDeviceList(): List<DeviceInfoEx>? {
        // Reads only the locally stored list. It returns null when local() yields null; otherwise
        // it returns a new mutable list of each entry's routerDeviceInfoEx, so an empty store
        // gives an empty list.
        return RouterDeviceRepository.getDeviceListLocal().local()?.map { it.routerDeviceInfoEx }?.toMutableList()
    }

    /**
     * Non-router devices are ignored. Status -2 opens RouterActivateActivity, 10086 or 1 open
     * RouterLoginActivity with KEY_GUIDE_DONE set to 1, and any other status, for example 0, opens
     * RouterDetailActivity keyed by MAC address.
     */
    override fun openDevicePage(context: Context, deviceInfo: DeviceBasicInfo) {
        if (deviceInfo is RouterDeviceInfoEx) {
            if (deviceInfo.onlineStatus == -2) {
                val intent = Intent(context, RouterActivateActivity::class.java)
                context.startActivity(intent)
            } else if (deviceInfo.onlineStatus == 10086 || deviceInfo.onlineStatus == 1) {
                val intent = Intent(context, RouterLoginActivity::class.java)
                intent.putExtra("KEY_GUIDE_DONE", 1)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, RouterDetailActivity::class.java)
                // macAddress is nullable, so the detail page can receive a null extra here.
                intent.putExtra("KEY_MAC_ADDRESS", deviceInfo.macAddress)
                context.startActivity(intent)
            }
        }
    }

    override fun onDeviceAdded(listener: DeviceLoadListener) {
        RouterDeviceLoadManager.unRegisterListener(listener)
    }

    override fun openLoginPage(context: Context, flag: Int) {
        val intent = Intent(context, RouterAddHintActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Returns a status label for the device, not its name. It is empty for 0, for unlisted codes
     * and for non-router devices, and a localized message for -1, 1, -2, 10086 and 3001.
     */
    override fun getDeviceName(context: Context, deviceInfo: DeviceBasicInfo): String {
        if (deviceInfo is RouterDeviceInfoEx) {
            return when {
                deviceInfo.onlineStatus == 0 -> {
                    ""
                }
                deviceInfo.onlineStatus == -1 -> {
                    context.getString(StringResources.login_fail_network_exception)
                }
                deviceInfo.onlineStatus == 1 -> {
                    context.getString(StringResources.kErrorApplicationPasswordWrong)
                }
                deviceInfo.onlineStatus == -2 -> {
                    context.getString(StringResources.inactive)
                }
                deviceInfo.onlineStatus == 10086 -> {
                    context.getString(StringResources.hik_router_not_login)
                }
                deviceInfo.onlineStatus == 3001 -> {
                    context.getString(StringResources.the_device_not_online)
                }
                else -> {
                    ""
                }
            }
        } else {
            return ""
        }
    }

    override fun startPreview(context: Context, deviceInfo: DeviceBasicInfo) {
        val params = mutableMapOf<String, Any>()
        // A missing MAC or a non-router device both become an empty string, so the map and
        // openWithParams always get a non-null value.
        val macAddress = if (deviceInfo is RouterDeviceInfoEx) {
            deviceInfo.macAddress ?: ""
        } else {
            ""
        }
        params["macAddress"] = macAddress
        val api = ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)
        // If ARouter finds no provider, navigation returns null and nothing opens.
        api?.openWithParams(context, macAddress, params)
    }

    override fun release() {
        RouterDeviceLoadManager.startRefreshDeviceStatus()
    }

    /**
     * Writes into the caller's map. The three capability flags are added only when this MAC is
     * found in the local repository; the whole map then goes to the Flutter route, and the call is
     * skipped if no bridge is found.
     */
    override fun openWithParams(context: Context, macAddress: String, map: MutableMap<String, Any>) {

        val routerDevice = RouterDeviceRepository.getDeviceInfoLocal(macAddress)?.local()
        if (routerDevice != null) {
            map["isHasLedSetting"] = routerDevice.isHasLedSetting
            map["isHasGuestSetting"] = routerDevice.isHasGuestSetting
            map["isHasWifiSignalSetting"] = routerDevice.isHasWifiSignalSetting
        }

        val iFlutterBridgeApi = ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)
        iFlutterBridgeApi?.openRoute(context, map, "td_router_package?td_router_root_page")
    }

    /**
     * Looks the bridge up separately for each plugin; if either lookup returns null, that plugin
     * is not registered.
     */
    override fun refreshDevices() {
        ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)?.registerChannelPlugin(RouterChannelPlugin)
        ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)?.registerChannelPlugin(RouterStatusChannelPlugin)
    }

    override fun registerListener(listener: DeviceLoadListener) {
        RouterDeviceLoadManager.registerListener(listener)
    }
}
