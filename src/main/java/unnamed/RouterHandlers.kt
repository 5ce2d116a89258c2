/*
 * Turns the router SDK's raw answers into the pages' ReqResult callbacks, each class being an
 * RxJava Consumer handed to a send. The reading handlers convert the answer's data to a type and
 * pass it on, mostly through deliver. The setting handlers first receive the answer of a read and
 * stop with its code if that read failed; otherwise they send their own command, whose answer code
 * completes the same ReqResult. BlackListHandler chains itself, sending one terminal per answer.
 */
package unnamed

import com.hikvision.hikconnect.hikrouter.entity.BlackListBean
import com.hikvision.hikconnect.hikrouter.entity.RouterWifiBean
import com.hikvision.hikconnect.hikrouter.entity.TerminalList
import com.hikvision.hikconnect.hikrouter.entity.WanCfgBean
import com.hikvision.hikconnect.hikrouter.entity.WanInfo
import com.hikvision.hikconnect.hikrouter.tenda.manager.RouterResponse
import com.hikvision.hikconnect.hikrouter.tenda.manager.TDSDKManager
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.router.network.net.bean.BaseBody
import com.hikvision.router.network.net.bean.router.RouterLoginAck
import com.hikvision.router.network.net.bean.router.WiFiBasic
import com.hikvision.router.network.net.bean.router.WiFiDetail
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/** Hands [callBack] the router's answer read as [cls]. */
internal fun <T> deliver(callBack: WanInfoCallback<T>, response: RouterResponse, cls: Class<T>?) =
    callBack.onResult(ReqResult<T>().apply { code = response.code; data = cls?.let { response.data(it) } })

/** The router API's answers of a login (0) or of the password state (1). */
class ResponseHandler(private val callBack: WanInfoCallback<*>, private val id: Int) : Consumer<RouterResponse> {
    // Any id other than 0 is read as the password state, not only 1.
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: RouterResponse) = when (id) {
        // A login answer passes its code only; data stays null because no class is given.
        0 -> deliver(callBack as WanInfoCallback<BaseBody>, t, null)
        else -> deliver(callBack as WanInfoCallback<RouterLoginAck>, t, RouterLoginAck::class.java)
    }
}

/** The answer of a password change (3). */
class ResultHandler(private val callBack: WanInfoCallback<BaseBody>, private val id: Int) : Consumer<RouterResponse> {
    /**
     * The id is not read. The answer's code is passed on with null data.
     */
    override fun accept(t: RouterResponse) = deliver(callBack, t, null)
}

/** The terminals online (0). */
class TerminalListHandler(private val callBack: WanInfoCallback<TerminalList>, private val id: Int) : Consumer<RouterResponse> {
    override fun accept(t: RouterResponse) = deliver(callBack, t, TerminalList::class.java)
}

/** The Wi-Fi of both bands (1), read as the pages' bean. */
class WifiConfigHandler(private val callBack: WanInfoCallback<RouterWifiBean>, private val id: Int) : Consumer<RouterResponse> {
    override fun accept(t: RouterResponse) {
        val basic = t.data(WiFiBasic::class.java)
        callBack.onResult(ReqResult<RouterWifiBean>().apply {
            code = t.code
            // A missing or unreadable body gives null data, but the code is passed on either way.
            data = basic?.let { b ->
                val band24 = b.wifi_detail?.firstOrNull { it.type == "2.4G" }
                val band58 = b.wifi_detail?.firstOrNull { it.type == "5G" }
                RouterWifiBean().apply {
                    // 5G support is judged only by a "5G" entry being present. If several entries
                    // share a type, the first is used, and a band with no entry keeps the bean's
                    // defaults.
                    isSupport5G = band58 != null
                    doubleBand = b.double_band == 1
                    band24?.let { enable24 = it.enable == 1; ssid24 = it.ssid ?: ""; psw24 = it.pwd ?: ""; hideSsid24 = it.hide_ssid == 1; secMode24 = it.sec_mode }
                    band58?.let { enable58 = it.enable == 1; ssid58 = it.ssid ?: ""; psw58 = it.pwd ?: ""; hideSsid58 = it.hide_ssid == 1; secMode58 = it.sec_mode }
                }
            }
        })
    }
}

/** Once the current Wi-Fi is read, sets the Wi-Fi [wifiPara] holds. */
class WifiSetHandler(private val result: ReqResult<Int>, private val wifiPara: RouterWifiBean, private val callBack: WanInfoCallback<Int>) : Consumer<RouterResponse> {
    override fun accept(t: RouterResponse) {
        // Only the read's code matters here. Its body is not used, since the new settings come
        // wholly from wifiPara.
        if (t.code != 0) {
            result.code = t.code
            return callBack.onResult(result)
        }
        fun band(type: String, enable: Boolean, ssid: String, pwd: String, hide: Boolean, sec: Int) = WiFiDetail().also {
            it.type = type; it.enable = if (enable) 1 else 0; it.ssid = ssid; it.pwd = pwd; it.hide_ssid = if (hide) 1 else 0; it.sec_mode = sec
        }
        val basic = WiFiBasic().apply {
            double_band = if (wifiPara.doubleBand) 1 else 0
            // Both bands are sent, 2.4G first, whatever wifiPara's isSupport5G holds.
            wifi_detail = mutableListOf(band("2.4G", wifiPara.enable24, wifiPara.ssid24, wifiPara.psw24, wifiPara.hideSsid24, wifiPara.secMode24),
                band("5G", wifiPara.enable58, wifiPara.ssid58, wifiPara.psw58, wifiPara.hideSsid58, wifiPara.secMode58))
        }
        TDSDKManager.getInstance().send("setWiFiBasic", basic, Consumer {
            result.code = it.code
            callBack.onResult(result)
        })
    }
}

/** Once the WAN port is read, sets [wanCfg] on it. */
class WanConfigHandler(private val result: ReqResult<Int>, private val callBack: WanInfoCallback<Int>, private val wanCfg: WanCfgBean) : Consumer<RouterResponse> {
    override fun accept(t: RouterResponse) {
        val port = t.data(Array<WanInfo>::class.java)?.firstOrNull()
        // With an empty port list, the callback gets the read's code and no set is sent.
        if (t.code != 0 || port == null) {
            result.code = t.code
            return callBack.onResult(result)
        }
        // The id is filled only when the caller left it null, and the first port read supplies it.
        // This writes into the caller's bean.
        if (wanCfg.id == null) wanCfg.id = port.id
        TDSDKManager.getInstance().send("setWanCfg", wanCfg, Consumer {
            result.code = it.code
            callBack.onResult(result)
        })
    }
}

/**
 * Once the black list is read, adds (operation 1) or removes (0) each of [macList]'s terminals, one
 * after the other ([index] counts them); the first refusal ends it.
 */
class BlackListHandler(
    private val result: ReqResult<Int>, private val macList: List<BlackListBean>, private val operation: Int,
    private val callBack: WanInfoCallback<Int>, private val index: Ref.IntRef, private val length: Int
) : Consumer<RouterResponse> {
    override fun accept(t: RouterResponse) {
        result.code = t.code
        // Worked case with length 2: the read answer sends item 0 (index goes to 1), its answer
        // sends item 1 (index goes to 2), and the third answer meets index 2 and reports its code.
        // With length 0, the read answer itself is reported.
        if (t.code != 0 || index.element >= length) return callBack.onResult(result)
        val bean = macList[index.element++]
        // Passing this as the consumer chains the next send onto this answer, and the shared index
        // carries the position across calls.
        TDSDKManager.getInstance().send("setBlackList", mapOf("mac" to bean.devMac, "devName" to bean.devName, "opt" to operation), this)
    }
}
