package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import unnamed.AppSession

/**
 * The devices behind a transmitter or wired module: the zones and outputs whose ids the screen
 * holds, read from the panel's zone and output status.
 */
class WiredExtDevPresenter(val view: WiredExtDevContract.WiredExtDevView, val context: Context) :
    BasePresenter(view), WiredExtDevContract.WiredExtDevLifecycle {

    val deviceId: String = AppSession.getInstance().deviceId
    val zoneDevices = ArrayList<DeviceInfo>()
    val outputDevices = ArrayList<DeviceInfo>()
    /** What the list shows (always this one list): the zones, then the outputs. */
    val deviceList = ArrayList<DeviceInfo>()

    /**
     * mode 1: the first load (waiting dialog; a failure shows the reload text), 2: only the
     * devices an event named, 3: a refresh of the whole list (pull to refresh).
     */
    fun loadDevices(zoneIds: List<Int>?, outputIds: List<Int>?, mode: Int) {
        if (mode == 1) view.showWaitingDialog()
        val zones: Observable<List<DeviceInfo>> = if (zoneIds.isNullOrEmpty()) Observable.just(emptyList())
        else Axiom2HttpUtil.getZoneStatus(deviceId).map { resp ->
            resp.zoneList.orEmpty().mapNotNull { it.zone }.filter { it.id in zoneIds }.map { zone ->
                DeviceInfo().apply {
                    id = zone.id ?: 0
                    name = zone.zoneName
                    status = zone.status
                    model = zone.model
                    typeEnum = ExtDevType.Detector
                }
            }
        }
        val outputs: Observable<List<DeviceInfo>> = if (outputIds.isNullOrEmpty()) Observable.just(emptyList())
        else Axiom2HttpUtil.getOutputStatus(deviceId).map { resp ->
            resp.outputList.orEmpty().mapNotNull { it.output }.filter { it.id in outputIds }.map { output ->
                DeviceInfo().apply {
                    id = output.id
                    outputId = output.id
                    name = output.name
                    outputStatus = output.status
                    typeEnum = ExtDevType.Output
                }
            }
        }
        subscribe(Observable.zip(zones, outputs, BiFunction<List<DeviceInfo>, List<DeviceInfo>, Pair<List<DeviceInfo>, List<DeviceInfo>>> { z, o -> z to o }),
            object : Axiom2Subscriber<Pair<List<DeviceInfo>, List<DeviceInfo>>>(view) {
                override fun onNext(t: Pair<List<DeviceInfo>, List<DeviceInfo>>) {
                    if (mode == 2) {
                        merge(zoneDevices, t.first)
                        merge(outputDevices, t.second)
                    } else {
                        zoneDevices.clear()
                        zoneDevices.addAll(t.first)
                        outputDevices.clear()
                        outputDevices.addAll(t.second)
                    }
                    showDevices()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (mode == 1) view.showEmptyView()
                }

                override fun onFinish() {
                    view.dismissWaitingDialog()
                    view.finishRefresh()
                }
            })
    }

    /**
     * A pull to refresh: a transmitter's zone and output ids are read again from the panel, a
     * wired module keeps the ones it has; then the list is loaded again with them.
     */
    fun refresh(devId: Int, devType: String, zoneIds: ArrayList<Int>?, outputIds: ArrayList<Int>?) {
        if (devType !in ExtDevType.Transmitter.type) {
            view.updateSelectedIds(zoneIds, outputIds)
            return
        }
        subscribe(Axiom2HttpUtil.getTransmitterConfig(deviceId, TransmitterParam().apply { id = devId }),
            object : Axiom2Subscriber<TransmitterResp>(view) {
                override fun onNext(t: TransmitterResp) {
                    view.updateSelectedIds(t.ZoneList?.mapNotNull { it.zoneID }?.let { ArrayList(it) },
                        t.OutputList?.mapNotNull { it.outputID }?.let { ArrayList(it) })
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.finishRefresh()
                }
            })
    }

    /** A deleted zone (with the zone linked with it) or output leaves the list. */
    fun deleteDevice(type: String?, id: Int?, linkedId: Int?) {
        if (type == WiredDeviceTypeEnum.ZONE.type) {
            zoneDevices.removeAll { it.id == id || (linkedId != null && it.id == linkedId) }
        } else {
            outputDevices.removeAll { it.id == id }
        }
        showDevices()
    }

    private fun merge(into: ArrayList<DeviceInfo>, changed: List<DeviceInfo>) {
        changed.forEach { device ->
            val i = into.indexOfFirst { it.id == device.id }
            if (i >= 0) into[i] = device else into.add(device)
        }
        into.sortBy { it.id }
    }

    private fun showDevices() {
        deviceList.clear()
        deviceList.addAll(zoneDevices)
        deviceList.addAll(outputDevices)
        view.showDeviceList(deviceList)
    }
}
