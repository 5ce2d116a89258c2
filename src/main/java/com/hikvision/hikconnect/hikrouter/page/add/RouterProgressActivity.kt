/*
 * Signs in to the router as a chain of callbacks: login, then basic system info, then WAN info
 * only when it is needed. A login or basic-info failure returns to RouterLoginActivity with the
 * original KEY_GUIDE_DONE value and closes this screen. Once basic info arrives, the record for
 * that MAC is loaded or created, stamped with the password, status 0 and serial, then saved.
 * Status refresh starts before the next page is chosen.
 */
package com.hikvision.hikconnect.hikrouter.page.add

import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.device.manager.RouterDeviceLoadManager
import com.hikvision.hikconnect.hikrouter.page.detail.RouterDetailActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.util.Utils
import com.hikvision.router.network.net.bean.router.RouterLogin
import unnamed.ApiHolder
import unnamed.LayoutResources
import unnamed.ResourceIds
import unnamed.StringResources

/**
 * Logs in to the router found with the password typed (KEY_PWD), stores it as the account's
 * router, then opens its page; a router whose set-up is not done (KEY_GUIDE_DONE, or what the
 * router tells) and whose WAN port has no connection opens the WAN error page. A refused password
 * returns to the login page.
 */
class RouterProgressActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_router_progress)
        findViewById<TitleBar>(ResourceIds.title_bar).addBackButton()
        val pwd = intent.getStringExtra("KEY_PWD") ?: ""
        // -1 means the caller gave no value; only 1 counts as set-up done.
        val guideDone = intent.getIntExtra("KEY_GUIDE_DONE", -1)
        val api = ApiHolder.routerApi
        api.login(RouterLogin().apply { username = "admin"; password = pwd }) { login ->
            if (login.code != 0) {
                // Code 1 is reported as a wrong password; every other non-zero code is shown as a
                // network failure.
                Utils.showToast(this, if (login.code == 1) StringResources.kErrorApplicationPasswordWrong else StringResources.login_fail_network_exception)
                startActivity(Intent(this, RouterLoginActivity::class.java).putExtra("KEY_GUIDE_DONE", guideDone))
                return@login finish()
            }
            api.getSysBasicInfo { basic ->
                val info = basic.data ?: run {
                    Utils.showToast(this, StringResources.login_fail_network_exception)
                    startActivity(Intent(this, RouterLoginActivity::class.java).putExtra("KEY_GUIDE_DONE", guideDone))
                    return@getSysBasicInfo finish()
                }
                // Reusing the stored record keeps its other fields, such as the name and the
                // setting flags; only the fields set below are overwritten.
                val device = RouterDeviceRepository.getDeviceInfoLocal(info.mac).local() ?: RouterDeviceInfo().apply { macAddress = info.mac }
                device.loginPwd = pwd
                device.onlineStatus = 0
                device.deviceSerial = info.sn
                RouterDeviceRepository.saveDeviceInfo(device).local()
                RouterDeviceLoadManager.startRefreshDeviceStatus()
                // Set-up done according to either the intent or the router skips the WAN check
                // entirely.
                if (guideDone == 1 || info.init?.gudie_done == 1) return@getSysBasicInfo openDetail(info.mac)
                api.getWanInfo { wan ->
                    if (wan.code == 0 && wan.data?.firstOrNull()?.status == 0) return@getWanInfo openDetail(info.mac)
                    startActivity(Intent(this, RouterGetWANErrorActivity::class.java).putExtra("KEY_PWD", pwd))
                    finish()
                }
            }
        }
    }

    private fun openDetail(mac: String?) {
        startActivity(Intent(this, RouterDetailActivity::class.java).putExtra("KEY_MAC_ADDRESS", mac))
        finish()
    }
}
