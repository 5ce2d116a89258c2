package unnamed

import com.hikvision.hikconnect.hikrouter.entity.BlackListBean
import com.hikvision.hikconnect.hikrouter.entity.FirmwareVerInfo
import com.hikvision.hikconnect.hikrouter.entity.GuestNetworkCfg
import com.hikvision.hikconnect.hikrouter.entity.LedLightCfg
import com.hikvision.hikconnect.hikrouter.entity.SecurityCheck
import com.hikvision.hikconnect.hikrouter.entity.UpgradeStatus
import com.hikvision.hikconnect.hikrouter.entity.WanListCfgBean
import com.hikvision.hikconnect.hikrouter.entity.WifiQuality
import com.hikvision.hikconnect.hikrouter.entity.WifiStrengthBean
import com.hikvision.hikconnect.hikrouter.entity.WifiTimeSwitchCfg
import com.hikvision.hikconnect.hikrouter.impl.IRouterFlutterBridgeImpl
import com.hikvision.hikconnect.hikrouter.tenda.manager.RouterResponse
import com.hikvision.hikconnect.hikrouter.tenda.manager.RouterTask
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.router.network.net.bean.SysBasicInfo
import com.hikvision.router.network.net.bean.router.EnergyLed
import com.hikvision.router.network.net.bean.router.EnergyTimer
import com.hikvision.router.network.net.bean.router.WiFiPower
import com.hikvision.router.network.net.socket.RequestFactory

/**
 * A router request of the Flutter bridge: [cmd] with [body] when the manager runs it, the answer
 * read by [read] into the result (only when the code is 0) and handed to the callback.
 */
abstract class BridgeTask(result: ReqResult<*>?, callBack: WanInfoCallback<*>) : RouterTask {
    @Suppress("UNCHECKED_CAST")
    private val result = (result ?: ReqResult<Any?>()) as ReqResult<Any?>
    @Suppress("UNCHECKED_CAST")
    private val callBack = callBack as WanInfoCallback<Any?>
    abstract val cmd: String
    open val body: Any? get() = null
    open fun read(response: RouterResponse): Any? = null

    override fun build(id: Int): ByteArray = RequestFactory.getInstance().build(id, cmd, body)

    override fun accept(t: RouterResponse) {
        result.code = t.code
        if (t.code == 0) result.data = read(t)
        callBack.onResult(result)
    }
}

/** Reads: the Wi-Fi timer (0), the guest network (1), the upgrade state (2). */
class QueryTask(result: ReqResult<*>, callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(result, callBack) {
    override val cmd get() = listOf("getWirelessTimer", "getGuestNet", "getUpgradeStatus")[id]
    override fun read(response: RouterResponse): Any? = when (id) {
        0 -> response.data(EnergyTimer::class.java)?.let { timer ->
            WifiTimeSwitchCfg().apply {
                SwitchWeekPlanCfg.enable = timer.status == 1
                SwitchWeekPlanCfg.beginTime = RouterValueConverter.formatTime(timer.start_time)
                SwitchWeekPlanCfg.endTime = RouterValueConverter.formatTime(timer.end_time)
                SwitchWeekPlanCfg.week = RouterValueConverter.formatWeek(timer.day)
            }
        }
        1 -> response.data(GuestNetworkCfg::class.java)
        else -> response.data(UpgradeStatus::class.java)
    }
}

/** Sent as built by the caller: factory reset (0), the Wi-Fi timer set (1). */
class SystemTask(result: ReqResult<*>, callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(result, callBack) {
    override val cmd get() = if (id == 0) "doSysReset" else "setWirelessTimer"
}

/** Reads: the security check (0), the Wi-Fi channels' state (1). */
class StatusTask(result: ReqResult<*>, callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(result, callBack) {
    override val cmd get() = if (id == 0) "getSafeInfo" else "getWiFiChannelStatus"
    override fun read(response: RouterResponse): Any? =
        response.data(if (id == 0) SecurityCheck::class.java else WifiQuality::class.java)
}

/** The LED's state (0), the Wi-Fi channel optimisation (1). */
class CommandTask(result: ReqResult<*>, callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(result, callBack) {
    override val cmd get() = if (id == 0) "getRouterLed" else "doWiFiChannelOpti"
    override fun read(response: RouterResponse): Any? =
        if (id == 0) response.data(EnergyLed::class.java)?.let { LedLightCfg().apply { enable = it.status == 1 } } else null
}

/** The LED set (0), the Wi-Fi power set (1). */
class SetTask(result: ReqResult<*>, callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(result, callBack) {
    override val cmd get() = if (id == 0) "setRouterLed" else "setWiFiStrength"
}

/** The Wi-Fi power of both bands (1), as the pages' levels. */
class StrengthTask(result: ReqResult<*>, callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(result, callBack) {
    override val cmd get() = "getWiFiStrength"
    override fun read(response: RouterResponse): Any? = response.data(WiFiPower::class.java)?.let { power ->
        WifiStrengthBean().apply {
            powerLevel24 = RouterValueConverter.toPowerLevel(power.wifi_2g_power)
            powerLevel58 = RouterValueConverter.toPowerLevel(power.wifi_5g_power)
        }
    }
}

/** Starts the firmware upgrade (0). */
class ResultTask(result: ReqResult<*>, callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(result, callBack) {
    override val cmd get() = "doSysUpgrade"
}

/** Reboots the router (1). */
class RebootTask(callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(null, callBack) {
    override val cmd get() = "doSysReboot"
}

/** The black list (0). */
class ListTask(callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(null, callBack) {
    override val cmd get() = "getBlackList"
    override fun read(response: RouterResponse): Any? = response.data(Array<BlackListBean>::class.java)?.toCollection(ArrayList())
}

/** The WAN ports' settings (2). */
class WanListTask(callBack: WanInfoCallback<*>, private val id: Int) : BridgeTask(null, callBack) {
    override val cmd get() = "getWanCfg"
    override fun read(response: RouterResponse): Any? = response.data(WanListCfgBean::class.java)
}

/** The firmware's version and the newest one. */
class FirmwareTask(result: ReqResult<*>, callBack: WanInfoCallback<*>, private val api: Any) : BridgeTask(result, callBack) {
    override val cmd get() = "getFirmwareVer"
    override fun read(response: RouterResponse): Any? = response.data(FirmwareVerInfo::class.java)
}

/** Sets the guest network [cfg]. */
class GuestNetworkTask(result: ReqResult<*>, callBack: WanInfoCallback<*>, private val cfg: GuestNetworkCfg) : BridgeTask(result, callBack) {
    override val cmd get() = "setGuestNet"
    override val body: Any? get() = cfg
}

/** The router's basic information for the Flutter pages. */
class DeviceCountCallback(private val bridge: IRouterFlutterBridgeImpl, private val callBack: (String) -> Unit, private val id: Int) :
    WanInfoCallback<SysBasicInfo> {
    override fun onResult(result: ReqResult<SysBasicInfo>?) =
        bridge.dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
}

/** The modules the router offers (its setting pages), for the Flutter pages. */
class DeviceTypeCallback(private val bridge: IRouterFlutterBridgeImpl, private val callBack: (String) -> Unit, private val id: Int) :
    WanInfoCallback<SysBasicInfo> {
    override fun onResult(result: ReqResult<SysBasicInfo>?) {
        val modules = ReqResult<List<Int>>().apply { code = result?.code ?: 3001; data = result?.data?.supportModule }
        bridge.dispatchResult(result?.code, JsonUtils.toJson(modules), callBack)
    }
}

/** The router's value formats. */
object RouterValueConverter {
    private val powers = listOf("low", "normal", "high")

    /** "HH:mm" as minutes of the day. */
    fun parseTime(time: String): Int = time.split(":").let { it[0].toInt() * 60 + it[1].toInt() }

    fun formatTime(minutes: Int) = String.format("%02d:%02d", minutes / 60, minutes % 60)

    /** The day bits as the pages' week flags: the first for every day, then Monday..Sunday. */
    fun formatWeek(day: Int): String {
        if (day == 127) return "11111111"
        val bits = (6 downTo 0).joinToString("") { if (day shr it and 1 == 1) "1" else "0" }
        return "0" + bits.substring(1) + bits[0]
    }

    /** The pages' power level (0 low, 1 normal, 2 high) as the router's; older routers take the number. */
    fun toWifiPower(level: String, oldDevType: Int): String =
        if (oldDevType == 1) level else powers.getOrElse(level.toIntOrNull() ?: 1) { powers[1] }

    fun toPowerLevel(power: String?): String = powers.indexOf(power).takeIf { it >= 0 }?.toString() ?: power ?: ""
}
