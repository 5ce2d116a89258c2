package com.hikvision.hikconnect.hikrouter.page.netconfig

import android.os.Bundle
import com.hikvision.hikconnect.hikrouter.entity.WanCfgBean
import com.hikvision.hikconnect.hikrouter.tenda.api.TDRouterApi
import com.hikvision.hikconnect.hikrouter.tenda.manager.TDSDKManager
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.hikconnect.library.view.LoadingContentLayout
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.util.Utils
import com.hikvision.router.network.net.socket.RequestFactory
import unnamed.ApiHolder
import unnamed.R
import unnamed.WanInfoCallback
import unnamed.StringBuilderFactory as StringConcat

class RouterNetConfigActivity : BaseActivity() {

    companion object {
        const val requestCode: Int = 0

        /** Why the router refused a setting: not logged in, not reached, or refused. */
        fun failure(code: Int): Int = when (code) {
            10086 -> R.string.hik_router_not_login
            3001 -> R.string.the_device_not_online
            else -> R.string.hik_router_control_failed
        }
    }

    /**
     * Created on first access: the choice in onCreate, the others when the router's WAN type
     * picks them.
     */
    private val chooseFragment by lazy { RouterNetConfigChooseFragment() }
    private val staticIpFragment by lazy { RouterNetConfigStaticIpFragment() }

    private val dialFragment by lazy { RouterNetConfigDialFragment() }

    private var routerPwd = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router_net_config)
        // A missing extra leaves the password empty rather than null.
        routerPwd = intent.getStringExtra("KEY_PWD") ?: ""
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_router_net_config, chooseFragment) //初始化选择联网方式的fragment
            .commit()
        findViewById<LoadingContentLayout>(R.id.loading_layout_router_net_config).run {
            setState(contentState)
        }

        // Request the WAN connection type from the router
        val callBack: (ReqResult<Any>) -> Unit = { dismissWaitingDialog() }
        ApiHolder.api as TDRouterApi
        val result = ReqResult<Any>()
        val manager = TDSDKManager.getInstance()
        // The same id goes to the request factory and to sendRequest, so the reply can be matched
        // to this request.
        val requestId = manager.nextRequestId()
        val wanConnType = RequestFactory.getInstance().getWanConnType(requestId)
        StringConcat.concat("\u3010ID:", requestId, "\u3011--> getWanConnType do Request")
        manager.sendRequest(requestId, wanConnType, 10000) { response ->
            result.code = response.code
            callBack(result)
            // The router's WAN type picks the page: PPPoE's account, the static address, else the choice.
            val page = when (response.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("type")?.asString) {
                "PPPoE" -> dialFragment
                "STATIC" -> staticIpFragment
                else -> null
            }
            if (page != null && !isFinishing) supportFragmentManager.beginTransaction().replace(R.id.fl_router_net_config, page).commitAllowingStateLoss()
        }
    }

    /** Sets the router's WAN to [wan]; [done] when the router took it, else says why. */
    fun setWan(wan: WanCfgBean, done: () -> Unit) {
        showWaitingDialog()
        ApiHolder.api.setWanConfig(1, wan, WanInfoCallback { answer ->
            dismissWaitingDialog()
            if (answer.code == 0) done() else Utils.showToast(this, failure(answer.code))
        })
    }

    fun requestWanConnType() {
        // Shown before the call; the callback closes it when getSysBasicInfo answers.
        showWaitingDialog() //显示等待的弹框
        (ApiHolder.api as TDRouterApi).getSysBasicInfo {
            dismissWaitingDialog()
        }
    }
}
