package com.hikvision.hikconnect.axiom2.external

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import unnamed.AppSession
import unnamed.AxiomDrawables
import unnamed.AxiomStrings
import unnamed.StatusItem

/**
 * The status of one external device of the panel: the last status read (first the one its list
 * gave), the rows it shows, and the updates a search or a pushed host status brings.
 */
class ExtDeviceStatusPresenter(private val extDevInfo: DeviceInfo, val view: ExtDeviceStatusContract.View2) :
    BasePresenter(view), ExtDeviceStatusContract.Presenter {

    val deviceId: String = AppSession.getInstance().deviceId
    var statusInfo: AlarmHostStatusResp.ExtDevStatusInfo? = null
    /** The panel's capabilities name no search of one siren: sirens go through the shared status search. */
    val sirenByIdSupported = false

    private val context: Context? get() = view as? Context

    /** The rows of the last status: state (or online), signal, battery, temperature and tamper, each when known. */
    fun buildStatusList(type: ExtDevType): List<StatusItem> {
        val info = statusInfo ?: return emptyList()
        val ctx = context ?: return emptyList()
        val icon = AxiomDrawables.axiom2_default_device
        val rows = ArrayList<StatusItem>()
        val state = info.status ?: info.onlineStatus?.let { ctx.getString(if (it) AxiomStrings.ax2_status_online else AxiomStrings.ax2_status_offline) }
        state?.let { rows.add(StatusItem(icon, AxiomStrings.ax2_status_state, it)) }
        // Wired outputs and modules have no radio and no battery.
        if (type != ExtDevType.Output && !extDevInfo.wiredDetector()) {
            info.signal?.let { rows.add(StatusItem(icon, AxiomStrings.ax2_status_signal, it.toString())) }
            (info.chargeValue?.let { "$it%" } ?: info.charge)?.let { rows.add(StatusItem(icon, AxiomStrings.ax2_status_battery, it)) }
        }
        info.temperature?.let { rows.add(StatusItem(icon, AxiomStrings.ax2_status_temperature, "$it℃")) }
        info.tamperEvident?.let {
            rows.add(StatusItem(icon, AxiomStrings.ax2_status_tamper, ctx.getString(if (it) AxiomStrings.ax2_status_tampered else AxiomStrings.ax2_status_normal)))
        }
        return rows
    }

    /** A new status of this device: kept, and the page shows its rows. */
    fun updateStatus(info: AlarmHostStatusResp.ExtDevStatusInfo, type: ExtDevType) {
        statusInfo = info
        view.showZoneList(buildStatusList(type))
    }
}
