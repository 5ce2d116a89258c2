package unnamed

import android.content.Context
import com.hikvision.hikconnect.hikrouter.device.manager.RouterDeviceLoadManager

/**
 * The router pages' status channel: "refresh" refreshes the stored routers' status, and the
 * Flutter side is told "routerStatusChanged" when it changed.
 */
object RouterStatusChannelPlugin : BaseChannelPlugin {
    private var flutter: MethodChannelContract.Native2FlutterMethod? = null
    private val listener = RouterDeviceListener { flutter?.invokeMethod("routerStatusChanged", null) }

    override fun getChannelName() = "hc_router_status_channel"

    override fun onMethodCall(call: MethodCallData, result: MethodChannelContract.Result) {
        if (call.method != "refresh") return result.notImplemented()
        RouterDeviceLoadManager.startRefreshDeviceStatus()
        result.success(null)
    }

    override fun registerNative2FlutterMethod(method: MethodChannelContract.Native2FlutterMethod) {
        flutter = method
        RouterDeviceLoadManager.registerListener(listener)
    }

    override fun init(context: Context) {}
}
