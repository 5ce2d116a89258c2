/*
 * Runs on the IntentService worker thread. It logs in again and starts push only when the network
 * is available. Login failures are logged and skip the push start.
 */
package com.hikvision.hikconnect.push

import android.app.IntentService
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.arouter.HcPushBizService
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import unnamed.AppInfoHolder
import unnamed.Logger
import unnamed.RebootLoginTask

open class RebootService : IntentService("RebootService") {
    companion object {
        private val LOGTAG = "Androidpn_" + "RebootService"
    }

    override fun onHandleIntent(intent: Intent?) {
        val model = AppInfoHolder.instance
        Logger.info(LOGTAG, "reboot start push")


        if (NetworkManager.getInstance().isAvailable) {
            try {
                // If this call throws a YSNetSDKException, control jumps to the catch block and
                // push is not started.
                RebootLoginTask().remote()
                // Push starts only if AppInfoHolder reports a logged-in user after the task.
                if (model.isLoggedIn) {
                    Logger.info(LOGTAG, "reboot to start push login OK")
                    // If ARouter returns no HcPushBizService, the call is skipped.
                    ARouter.getInstance().navigation(HcPushBizService::class.java)?.startPush()
                }
            } catch (e: YSNetSDKException) {
                Logger.info(LOGTAG, "login failed")//登录失败
                e.printStackTrace()
            }

        }
    }
}
