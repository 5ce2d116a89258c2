/*
 * Decides at startup whether the user must choose an area and prepares server addresses when no
 * choice is needed. needSelectArea treats an empty server address or a non-positive stored area id
 * as needing a selection. In local mode it passes that answer to the callback, returns it, and
 * when no selection is needed sets the server and web addresses from the fixed table or the
 * current area. Otherwise it starts an asynchronous domain lookup when needed and returns false.
 */
package com.hikvision.hikconnect.account.area

import android.content.Context
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.domain.IGetDomainBiz

import unnamed.AppInfoHolder
import unnamed.AreaManager as AreaInfoUtil
import unnamed.DomainResultConsumer
import unnamed.IAreaControl
import unnamed.SchedulerProvider

class HCAreaControl : IAreaControl {

    /**
     * Local mode (the user picks the area from the list) is the app's own edition: app id 0.
     */
    override fun useLocalArea(): Boolean {
        val applicationService = ARouter.getInstance().navigation(ApplicationService::class.java)
        return applicationService.appId == 0
    }

    /**
     * The callback is invoked only in local mode; in the other mode this method never calls it.
     */
    override fun needSelectArea(context: Context, callback: (Boolean) -> Unit): Boolean {
        var ret = false
        if (TextUtils.isEmpty(AppInfoHolder.INSTANCE.getServerAddress()) || AreaInfoUtil.getAreaId() <= 0) {
            ret = true
        }
        if (useLocalArea()) {
            callback(ret)
            if (!ret) {
                // Areas with a fixed address take both server and web addresses from
                // ServerAddressManager; other areas keep their server address.
                if (ServerAddressManager.hasFixedAddress(AreaInfoUtil.getAreaId())) {
                    AppInfoHolder.INSTANCE.setServerAddress(ServerAddressManager.getFixedServerAddress(AreaInfoUtil.getAreaId()))
                    AppInfoHolder.INSTANCE.h5ServerAddress = ServerAddressManager.getFixedWebDomain(AreaInfoUtil.getAreaId())
                } else {
                    // Falls back to h5ServerIpStr when the area has no web domain.
                    AppInfoHolder.INSTANCE.h5ServerAddress = AreaInfoUtil.getCurrentArea().webDomain ?: AppInfoHolder.INSTANCE.h5ServerIpStr
                }
            }
            return ret
        }
        // The domain request runs on the io scheduler and delivers its result to
        // DomainResultConsumer on the main thread, while false is returned at once.
        if (ret) {
            val applicationService = ARouter.getInstance().navigation(ApplicationService::class.java)
            BizFactory.create(IGetDomainBiz::class.java)
                    .getDomain(applicationService.areaId)
                    .subscribeOn(SchedulerProvider.io).observeOn(SchedulerProvider.mainThread())
                    .subscribe(DomainResultConsumer.INSTANCE)
        }
        return false
    }
}
