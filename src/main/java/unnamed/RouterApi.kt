/*
 * Declares the router's commands, each answering asynchronously through a WanInfoCallback instead
 * of a return value. The ten abstract commands are left to implementers. The three terminal
 * commands have bodies here: each turns its arguments into a command name plus a field map and
 * hands them to send, which dispatches them through the TDSDKManager singleton. Their callbacks
 * get only the router's answer code.
 */
package unnamed

import com.hikvision.hikconnect.hikrouter.entity.BlackListBean
import com.hikvision.hikconnect.hikrouter.entity.RouterWifiBean
import com.hikvision.hikconnect.hikrouter.entity.TerminalList
import com.hikvision.hikconnect.hikrouter.entity.WanCfgBean
import com.hikvision.hikconnect.hikrouter.entity.WanInfo
import com.hikvision.hikconnect.hikrouter.tenda.manager.TDSDKManager
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.router.network.net.bean.BaseBody
import com.hikvision.router.network.net.bean.SysBasicInfo
import com.hikvision.router.network.net.bean.router.RouterLogin
import com.hikvision.router.network.net.bean.router.RouterLoginAck
import com.hikvision.router.network.net.bean.router.UpdatePwd
import io.reactivex.functions.Consumer

/** The home router's commands; the terminal ones the pages use are answered here. */
interface RouterApi {
    /**
     * Each abstract command reports through its callback's onResult, and the callback's type
     * argument is what that result's data holds.
     */
    fun getWanInfo(callBack: WanInfoCallback<List<WanInfo>>)
    fun getSysBasicInfo(callBack: WanInfoCallback<SysBasicInfo>)
    fun getPasswordStatus(callBack: WanInfoCallback<RouterLoginAck>)
    fun getOnlineHosts(callBack: WanInfoCallback<TerminalList>)
    fun getWifiConfig(callBack: WanInfoCallback<RouterWifiBean>)
    fun setBlackList(macList: List<BlackListBean>, operation: Int, callBack: WanInfoCallback<Int>)
    fun setWanConfig(i: Int, wanCfg: WanCfgBean, callBack: WanInfoCallback<Int>)
    fun setWifiConfig(wifiPara: RouterWifiBean, callBack: WanInfoCallback<Int>)
    fun login(login: RouterLogin, callBack: WanInfoCallback<BaseBody>)
    fun updatePassword(pwdCfg: UpdatePwd, callBack: WanInfoCallback<BaseBody>)

    /** Puts the terminal [mac] on the black list ([add]) or takes it off. */
    fun setBlackList(mac: String?, add: Boolean, callBack: WanInfoCallback<Any>) =
        send("setBlackList", mapOf("mac" to mac, "opt" to if (add) 1 else 0), callBack)

    /** The terminal's speed limits in Mbps (null: none), kept only while [enable]. */
    fun setHandQos(enable: Boolean, mac: String?, downlink: Float?, uplink: Float?, callBack: WanInfoCallback<Any>) =
        send("setHandQos", mapOf("enable" to if (enable) 1 else 0, "mac" to mac, "downlink" to downlink, "uplink" to uplink), callBack)

    /**
     * Renames a terminal with the router's setHostAlias command. A null mac goes into the map as a
     * null value.
     */
    fun setTerminalAlias(mac: String?, name: String, callBack: WanInfoCallback<Any>) =
        send("setHostAlias", mapOf("mac" to mac, "name" to name), callBack)

    /**
     * Only the default commands here can call this, since it is private. Each answer becomes a new
     * ReqResult carrying just its code, with data left unset, so the answer's payload never
     * reaches the caller.
     */
    private fun send(cmd: String, body: Any, callBack: WanInfoCallback<Any>) =
        TDSDKManager.getInstance().send(cmd, body, Consumer { callBack.onResult(ReqResult<Any>().apply { code = it.code }) })
}
