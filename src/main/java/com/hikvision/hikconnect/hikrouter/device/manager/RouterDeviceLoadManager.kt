/*
 * Refreshes the saved status of each router stored on the device: the list is read from the
 * repository on a background scheduler, then on the main thread each router starts its own chain
 * of router API callbacks. Each step passes the same RouterDeviceInfo to the next. Every branch
 * that ends a chain writes a status, saves the record locally and calls notifyData, so listeners
 * hear once per router. The chains for different routers are not ordered against each other.
 */
package com.hikvision.hikconnect.hikrouter.device.manager

import android.annotation.SuppressLint

import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.entity.RouterWifiBean
import com.hikvision.hikconnect.hikrouter.tenda.api.TDRouterApi
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.router.network.net.bean.BaseBody
import com.hikvision.router.network.net.bean.SysBasicInfo
import com.hikvision.router.network.net.bean.router.RouterLogin
import com.hikvision.router.network.net.bean.router.RouterLoginAck

import io.reactivex.Observable

import unnamed.ApiHolder
import unnamed.RouterDeviceListener
import unnamed.RxSchedulers
import unnamed.SchedulerProvider

object RouterDeviceLoadManager {
    private const val TAG = "RouterDeviceLoadManager"
    /**
     * Registered listeners, kept free of duplicates by registerListener; notifyData calls them in
     * insertion order.
     */
    private val listeners = arrayListOf<RouterDeviceListener>()

    private fun notifyData() {
        for (l in listeners) {
            l.onDeviceDataChanged()
        }
    }

    fun startRefreshDeviceStatus() {
        startRefreshDeviceStatusEx()
    }

    @SuppressLint("CheckResult")
    fun startRefreshDeviceStatusEx() {
        // The Disposable is not kept, which is why the lint check is suppressed. In RxJava 2, a
        // null from loadLocalDeviceList reaches handleLoadError as a NullPointerException and is
        // not passed on as null.
        Observable.fromCallable { loadLocalDeviceList() }
            .subscribeOn(RxSchedulers.background)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ localList ->
                refreshDeviceStatuses(localList)
            }, { err ->
                handleLoadError(err)
            })
    }

    private fun loadLocalDeviceList(): List<RouterDeviceInfo>? {
        return RouterDeviceRepository.getDeviceListLocal().local()
    }

    private fun refreshDeviceStatuses(list: List<RouterDeviceInfo>?) {
        // An empty list ends the refresh without notifying anyone.
        if (list == null || list.isEmpty()) return
        // Per device: check the MAC, the password state, log in, read the basic info, then the Wi-Fi name if missing
        for (item in list) {
            // Every router uses the one shared routerApi instance, and the loop starts each chain
            // without waiting for the previous one.
            var obj = ApiHolder.routerApi
            (obj as TDRouterApi).getSysBasicInfo { result -> verifyMacAddress(item, result) }
        }
    }

    private fun handleLoadError(t: Throwable) {
    }

    private fun verifyMacAddress(
        deviceInfo: RouterDeviceInfo,
        byMacResult: ReqResult<SysBasicInfo>
    ) {
        val mac = byMacResult.data?.mac
        // The first basic-info read checks that the answering router is the stored one. A missing
        // result gives a null mac, which matches only a record whose macAddress is also null.
        if (mac == deviceInfo.macAddress) {
            requestPasswordStatus(deviceInfo)
        } else {
            // On a mismatch the chain stops here with status 3001, and no login is tried.
            deviceInfo.onlineStatus = 3001
            RouterDeviceRepository.saveDeviceInfo(deviceInfo).local()
            notifyData()
        }
    }

    private fun requestPasswordStatus(deviceInfo: RouterDeviceInfo) {
        (ApiHolder.routerApi as TDRouterApi).getPasswordStatus { result -> handleLoginAck(deviceInfo, result) }
    }

    private fun handleLoginAck(
        deviceInfo: RouterDeviceInfo,
        ack: ReqResult<RouterLoginAck>?
    ) {
        val ackData = ack?.data as RouterLoginAck?
        if (ackData != null && ackData.is_none == 1) {
            deviceInfo.onlineStatus = -2
            RouterDeviceRepository.saveDeviceInfo(deviceInfo).local()
            notifyData()
        } else login(deviceInfo)
    }

    private fun login(deviceInfo: RouterDeviceInfo) {
        // The username is fixed, and the password comes from the saved record.
        val routerLogin = RouterLogin().apply {
            this.username = "admin"
            this.password = deviceInfo.loginPwd
        }
        (ApiHolder.routerApi as TDRouterApi).login(
            routerLogin,
            { result -> requestSysBasicInfo(deviceInfo, result) }
        )
    }

    private fun requestSysBasicInfo(
        deviceInfo: RouterDeviceInfo,
        loginResult: ReqResult<BaseBody>
    ) = (ApiHolder.routerApi as TDRouterApi).getSysBasicInfo { result -> applySysBasicInfo(deviceInfo, loginResult, result) }

    private fun applySysBasicInfo(deviceInfo: RouterDeviceInfo, loginResult: ReqResult<BaseBody>, ack: ReqResult<SysBasicInfo>) {
        // Record fields are refreshed only when the second basic-info read returns code 0;
        // otherwise the saved values stay.
        if (ack.code == 0) {
            val basicInfo = ack.data as SysBasicInfo
            deviceInfo.deviceSerial = basicInfo.sn
            val product = basicInfo.product
            deviceInfo.firm = product?.firm
            deviceInfo.hard_ver = product?.hard_ver
            // release_date keeps its old value when the product block or its date is missing,
            // while the other product fields are overwritten with null.
            deviceInfo.release_date = product?.release_date?.toString() ?: deviceInfo.release_date
            deviceInfo.soft_ver = product?.soft_ver
            deviceInfo.model = product?.model
            val init = basicInfo.init
            // A missing init block sets guideDone to -1.
            deviceInfo.guideDone = init?.gudie_done ?: -1
            // Each flag is true only if supportModule lists its id. For example, a list with 503
            // and 507 but not 701 turns guest and Wi-Fi signal on and LED off. A null list sets
            // all three to false.
            deviceInfo.hasGuestSetting =
                basicInfo.supportModule?.contains(503) == true
            deviceInfo.hasLedSetting = basicInfo.supportModule?.contains(701) == true
            deviceInfo.hasWifiSignalSetting =
                basicInfo.supportModule?.contains(507) == true
        }
        // The status is the login result code whatever the basic-info outcome.
        deviceInfo.onlineStatus = loginResult.code
        val ssid = deviceInfo.routerName
        // The Wi-Fi config is fetched only to fill a blank name; an existing name is never
        // replaced here.
        if (ssid.isNullOrBlank()) {
            (ApiHolder.routerApi as TDRouterApi).getWifiConfig { result -> applyWifiSsid(deviceInfo, result) }
        } else {
            RouterDeviceRepository.saveDeviceInfo(deviceInfo).local()
            notifyData()
        }
    }

    private fun applyWifiSsid(deviceInfo: RouterDeviceInfo, ack: ReqResult<RouterWifiBean>?) {
        val bean = ack?.data
        // A null ack, null data or empty 2.4G SSID leaves the name empty, so the next refresh
        // fetches it again.
        deviceInfo.routerName = bean?.ssid24 ?: ""
        RouterDeviceRepository.saveDeviceInfo(deviceInfo).local()
        notifyData()
    }

    fun clearDevice() {

    }

    fun registerListener(param: RouterDeviceListener) {
        // Duplicates are found by equals, so a listener registered twice is still notified once.
        if (listeners.contains(param)) return
        listeners.add(param)
    }

    fun unRegisterListener(param: RouterDeviceListener) {
        listeners.remove(param)
    }

}
