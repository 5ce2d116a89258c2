package com.hikvision.hikconnect.hikrouter.page.netconfig

import android.os.Bundle
import com.hikvision.hikconnect.hikrouter.tenda.api.TDRouterApi
import com.hikvision.hikconnect.hikrouter.tenda.manager.TDSDKManager
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.hikconnect.library.view.LoadingContentLayout
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.router.network.net.socket.RequestFactory
import unnamed.ApiHolder
import unnamed.R
import unnamed.StringBuilderFactory as StringConcat

class RouterNetConfigActivity : BaseActivity() {

    companion object {
        const val requestCode: Int = 0
    }

    /**
     * Created on first access; only chooseFragment is used, in onCreate below.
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
        manager.sendRequest(requestId, wanConnType, 10000) { callBack(result) }
    }

    fun requestWanConnType() {
        // Shown before the call; the callback closes it when getSysBasicInfo answers.
        showWaitingDialog() //显示等待的弹框
        (ApiHolder.api as TDRouterApi).getSysBasicInfo {
            dismissWaitingDialog()
        }
    }
}
