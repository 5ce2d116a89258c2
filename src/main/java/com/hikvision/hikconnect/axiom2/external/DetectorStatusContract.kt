/*
 * Declares the two sides of a detector status screen. The presenter takes a zone's status with the
 * detector type, or loads it by detector id. It then drives the view, which shows rows, name,
 * number, version, camera link and a load failure.
 */
package com.hikvision.hikconnect.axiom2.external

import android.content.Context
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import unnamed.BaseView
import unnamed.StatusItem

/** A detector's status page: its rows built from the zone's status and settings. */
interface DetectorStatusContract {
    interface Presenter {
        fun updateStatus(status: ZoneStatusResp, detectorType: DetectorType?)
        fun loadDetectorStatus(detectorId: Int)
    }

    interface View2 : BaseView {
        fun getViewContext(): Context?
        fun getRefreshEvent(): RefreshExtStatusEvent
        fun showStatusList(list: List<StatusItem>)
        fun onDetectorTypeChanged()
        fun showName(name: String?)
        fun showDeviceNoAndVersion(deviceNo: Int?, version: String?)
        /**
         * connected is nullable, so the view has to handle an unknown camera link as well as true
         * and false.
         */
        fun setPirCamConnected(connected: Boolean?)
        fun showLoadFailure(show: Boolean)
    }
}
