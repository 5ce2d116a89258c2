/*
 * Implements RouterApi by handing each call to the shared TDSDKManager singleton. The caller's
 * WanInfoCallback is wrapped in a handler object that is given to the manager. Some calls use a
 * dedicated manager method. Others take a request id from the manager, have RequestFactory build
 * the request with that id, and send it with the id, a 10000 timeout value and the handler.
 * Setters also create a fresh ReqResult for their handler.
 */
package com.hikvision.hikconnect.hikrouter.tenda.api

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
import com.hikvision.router.network.net.bean.router.WiFiBasic
import com.hikvision.router.network.net.socket.RequestFactory

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import unnamed.BlackListHandler
import unnamed.CountDownConsumer
import unnamed.ResponseHandler
import unnamed.ResultHandler
import unnamed.RouterApi
import unnamed.StringBuilderFactory
import unnamed.TerminalListHandler
import unnamed.WanConfigHandler
import unnamed.WanInfoCallback
import unnamed.WifiConfigHandler
import unnamed.WifiSetHandler

class TDRouterApi : RouterApi {
    /**
     * Parent of scope: cancelling this job cancels every coroutine launched in scope, and those
     * coroutines run on the main dispatcher.
     */
    val job = Job()
    val scope = CoroutineScope(Dispatchers.Main.plus(job))
    /**
     * Runs on each construction, so a new instance discards the connection and cached data that
     * the shared manager held from earlier use.
     */
    init {
        // Reset the SDK manager's connection and cached state
        TDSDKManager.getInstance().connection.reset()
        TDSDKManager.cache = null
    }
    override fun getWanInfo(callBack : WanInfoCallback<List<WanInfo>>){
        TDSDKManager.getInstance().requestWanInfo(CountDownConsumer(callBack, 0))
    }
    override fun getSysBasicInfo(callBack : WanInfoCallback<SysBasicInfo>){
        TDSDKManager.getInstance().requestSysBasicInfo(CountDownConsumer(callBack, 1))
    }
    override fun getPasswordStatus(callBack: WanInfoCallback<RouterLoginAck>){
        val manager = TDSDKManager.getInstance()
        val handler = ResponseHandler(callBack, 1)
        // The same id goes into the request built by RequestFactory and into sendRequest, so each
        // call draws its own id before building the request.
        val id = manager.nextRequestId()
        val passwdSta = RequestFactory.getInstance().getPasswdSta(id)
        StringBuilderFactory.concat("\u3010ID:", id, "\u3011--> getPsdStatus do Request")
        manager.sendRequest(id, passwdSta, 10000, handler)
    }
    override fun getOnlineHosts(callBack: WanInfoCallback<TerminalList>){
        val manager = TDSDKManager.getInstance()
        val handler = TerminalListHandler(callBack, 0)
        val id = manager.nextRequestId()
        val olHostList = RequestFactory.getInstance().getOlHostList(id)
        StringBuilderFactory.concat("\u3010ID:", id, "\u3011--> getOlHostList do Request")
        manager.sendRequest(id, olHostList, 10000, handler)
    }
    override fun getWifiConfig(callBack: WanInfoCallback<RouterWifiBean>){
        TDSDKManager.getInstance().requestWifiConfig(WifiConfigHandler(callBack, 1))
    }

    override fun setBlackList( macList: List<BlackListBean>, operation: Int, callBack: WanInfoCallback<Int>){
        val result = ReqResult<Int>()
        val length = macList.size
        // Mutable int starting at 0, passed with the list size to BlackListHandler as a shared
        // reference, so updates made inside the handler persist across its invocations; an empty
        // list gives a length of 0.
        val index = Ref.IntRef()
        TDSDKManager.getInstance().requestBlackList(BlackListHandler(result, macList, operation, callBack, index, length))
    }

    override fun setWanConfig(i: Int, wanCfg: WanCfgBean, callBack: WanInfoCallback<Int>){
        val result = ReqResult<Int>()
        // Goes through requestWanInfo, not a separate write call; the new configuration travels
        // inside WanConfigHandler together with the caller's callback and result holder.
        TDSDKManager.getInstance().requestWanInfo(WanConfigHandler(result, callBack, wanCfg))
    }

    override fun setWifiConfig(wifiPara:RouterWifiBean, callBack: WanInfoCallback<Int>){
        val result = ReqResult<Int>()
        val request: WiFiBasic = WiFiBasic()
        request.wifi_detail = ArrayList()
        // Likewise, the new Wi-Fi settings travel inside WifiSetHandler, which is passed to
        // requestWifiConfig.
        TDSDKManager.getInstance().requestWifiConfig(WifiSetHandler(result, wifiPara, callBack))
    }

    override fun login(login: RouterLogin, callBack: WanInfoCallback<BaseBody>) {
        TDSDKManager.getInstance().login(login, ResponseHandler(callBack, 0))
    }

    override fun updatePassword(pwdCfg: UpdatePwd, callBack: WanInfoCallback<BaseBody>) {
        val manager = TDSDKManager.getInstance()
        val handler = ResultHandler(callBack, 3)
        val id = manager.nextRequestId()
        val bs = RequestFactory.getInstance().doUpdatePwd(id, pwdCfg)
        StringBuilderFactory.concat("\u3010ID:", id, "\u3011--> doUpdatePwd do Request")
        manager.sendRequest(id, bs, 10000, handler)
    }
}
