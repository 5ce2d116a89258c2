/*
 * Loads agency devices from the server and answers queries over locally stored results. All shared
 * state sits in the AgencyDeviceLoader singleton: the disposable of the one in-flight request and
 * the listener list. refreshDevices replaces any pending request, removeListener cancels it once
 * nobody listens, and getDeviceList filters stored entries against the devices known to
 * DeviceManager.
 */
package com.hikvision.hikconnect.gateway.box.arouter.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyDeviceLoadApi
import com.hikvision.hikconnect.gateway.box.http.request.AgencyDeviceInfoParam
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.ys.devicemgr.DeviceManager
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import unnamed.AgencyCameraCache
import unnamed.AgencyDeviceCache
import unnamed.AgencyDeviceListQuery
import unnamed.AgencyDeviceListener
import unnamed.AgencyDeviceLoader
import unnamed.DeviceListCallbacks
import unnamed.ErrorCallbacks
import unnamed.SchedulerProvider

@Route(path = "/gateway/box/deviceLoad")
class AgencyDeviceLoadImpl : IAgencyDeviceLoadApi {

    override fun init(context: Context?) {
    }

    override fun refreshDevices() {
        // Disposing first keeps at most one request alive, so a stale response cannot arrive after
        // a newer refresh.
        if (AgencyDeviceLoader.disposable?.isDisposed == false) {
            AgencyDeviceLoader.disposable?.dispose()
        }
        // Network work runs on the IO scheduler, and results are delivered on the main thread to
        // the shared success and error handlers.
        AgencyDeviceLoader.disposable = AgencyDeviceLoader.agencyServiceApi
            .getAgencyDeviceList(AgencyDeviceInfoParam())
            .asObservable()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(DeviceListCallbacks.onSuccess, ErrorCallbacks.onError)
    }

    override fun clearDevice() {
        AgencyDeviceCache().local()
        AgencyCameraCache().local()
    }

    override fun getDeviceList(): List<DeviceInfoEx> {
        val list = AgencyDeviceListQuery().local()
        // Output keeps the stored order, and a null stored list gives an empty result. For
        // example, entries with boxSerial A, A and B, with DeviceManager holding only A, yield the
        // two A entries.
        val result = mutableListOf<DeviceInfoEx>()
        DeviceManager.getDevice<DeviceInfoExt>().let {// keep only boxes present in the device list
            list?.forEach { bean ->
                if (it.any { item -> item.deviceSerial == bean.boxSerial }) {
                    result.add(bean.agencyDeviceInfoEx)
                }
            }
        }

        return result
    }

    override fun addListener(listener: AgencyDeviceListener) {
        // Skipping duplicates means one remove call fully unregisters a listener.
        if (AgencyDeviceLoader.listeners.contains(listener)) return
        AgencyDeviceLoader.listeners.add(listener)
    }

    /**
     * Removing the last listener cancels the pending load.
     */
    override fun removeListener(listener: AgencyDeviceListener) {
        AgencyDeviceLoader.listeners.remove(listener)
        if (AgencyDeviceLoader.listeners.isEmpty() && AgencyDeviceLoader.disposable?.isDisposed == false) {
            AgencyDeviceLoader.disposable?.dispose()
            // Cleared so that the loader holds no cancelled request.
            AgencyDeviceLoader.disposable = null
        }
    }
}
