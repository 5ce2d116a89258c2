/*
 * Drives the online upgrade screen. getDeviceList fills deviceList. upgradeDevice and upgradeAll
 * send the chosen peripherals' module type and id to the panel; on success the devices are marked
 * upgrading and polling starts. pollUpgradeStatus reports status and percent each time and posts
 * itself again through handler every POLL_INTERVAL ms while the panel answers processing. The
 * first non-processing answer after a processing one reloads page 1. isPolling gates every poll,
 * and onDestroy clears it and the queued message so no poll runs after the screen closes.
 */
package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.AsyncAddStatus
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import unnamed.AppSession

/**
 * The panel's peripherals that can be upgraded online: lists them, upgrades one or all that allow
 * it, and polls the upgrade's progress every POLL_INTERVAL ms while the screen is open, reloading
 * the list when an upgrade ends.
 */
class DeviceUpgradePresenter(private val view: DeviceUpgradeContract.View2) : BasePresenter(view), DeviceUpgradeContract.Presenter {

    private val deviceId: String = AppSession.getInstance().getDeviceId()
    /**
     * Holds the last loaded page; it is replaced on each load and changed in place by upgrade so
     * status changes show without a reload.
     */
    private val deviceList = ArrayList<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>()

    /**
     * Set by a successful upgrade request and cleared only in onDestroy.
     */
    var isPolling = false
    var pollCount = 0
    val pollMessageWhat = 1
    /**
     * Bound to the main looper, so delayed polls run on the main thread; returning true marks the
     * message as handled.
     */
    val handler = Handler(Looper.getMainLooper()) {
        if (it.what == pollMessageWhat) pollUpgradeStatus()
        true
    }
    /**
     * The previous poll's status, compared with the new one to detect that an upgrade has ended.
     */
    private var lastStatus: String? = null

    fun getDeviceList(page: Int) {
        view.showLoading()
        subscribe(Axiom2HttpUtil.getOnlineUpgradeDevices(deviceId, page), object : Axiom2Subscriber<OnlineUpgradeDeviceResp>(view) {
            override fun onNext(t: OnlineUpgradeDeviceResp) {
                // Cleared first so a null matchResults shows an empty list rather than the old
                // page.
                deviceList.clear()
                t.matchResults?.let { deviceList.addAll(it) }
                view.hideRefreshing()
                view.showUpgradeList(deviceList)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.hideRefreshing()
                view.showError()
            }
        })
    }

    fun upgradeDevice(info: OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo) = upgrade(listOf(info))

    /** Upgrades every peripheral that allows it (or failed before); none: says so. */
    fun upgradeAll() {
        // Example: devices with statuses allowance, upgrading and failed send only the first and
        // third.
        val list = deviceList.filter { it.status == DeviceUpgradeStatusEnum.allowance.status || it.status == DeviceUpgradeStatusEnum.failed.status }
        if (list.isEmpty()) {
            view.showNoDeviceToUpgrade()
            return
        }
        upgrade(list)
    }

    private fun upgrade(list: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>) {
        view.showWaitingDialog()
        val req = UpgradeStatusReq().also { r ->
            r.devInfoCond = list.map { UpgradeStatusReq.ExDeviceInfo(it.moduleType, it.moduleID) }
        }
        subscribe(Axiom2HttpUtil.upgradeOnlineDevices(deviceId, req), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                view.dismissWaitingDialog()
                // Marked locally before any poll confirms the upgrade.
                list.forEach { it.status = DeviceUpgradeStatusEnum.upgrading.status }
                view.showUpgradeList(deviceList)
                isPolling = true
                // Drops a queued poll so a second upgrade during polling does not start a parallel
                // poll loop.
                handler.removeMessages(pollMessageWhat)
                pollUpgradeStatus()
            }
        })
    }

    /** Asks the upgrade's progress; asks again later while it is processing. */
    fun pollUpgradeStatus() {
        if (!isPolling) return
        pollCount++
        subscribe(Axiom2HttpUtil.getOnlineUpgradeStatus(deviceId), object : Axiom2Subscriber<DeviceUpgradePatrollStatusResp>(view, false) {
            override fun onNext(t: DeviceUpgradePatrollStatusResp) {
                view.updateUpgradeStatus(t.status, t.percent)
                if (t.status == AsyncAddStatus.processing.name) {
                    handler.sendEmptyMessageDelayed(pollMessageWhat, POLL_INTERVAL)
                } else if (lastStatus == AsyncAddStatus.processing.name) {
                    getDeviceList(1)
                }
                lastStatus = t.status
            }
        })
    }

    override fun onDestroy() {
        isPolling = false
        handler.removeMessages(pollMessageWhat)
        super.onDestroy()
    }

    companion object {
        const val POLL_INTERVAL = 2000L
    }
}
