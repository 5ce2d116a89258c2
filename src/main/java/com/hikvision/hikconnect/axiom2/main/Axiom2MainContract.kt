/*
 * Groups two view interfaces: View is the full contract for the panel's home screen, and MainView
 * is a page that only redraws the device list.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import unnamed.BaseView

/**
 * The panel's home and its presenter.
 */
class Axiom2MainContract {

    interface View : BaseView {
        fun enablePullRefresh(enable: Boolean)
        fun showFaultDialog(errorList: List<String>, generalFault: Boolean)
        fun showFaultList(errorList: List<String>)
        fun showOneKeyAlarm()
        fun refreshByType(type: Int)
        fun showDeviceList(list: List<DeviceInfo>)
        /**
         * A query rather than a command: the view answers whether area-check mode is on.
         */
        fun isSubsysCheckMode(): Boolean
        fun showSubsysList(list: List<SubSysStatusResp>)
        fun setHostName(name: String)
        /**
         * Takes three separate results, and any of them may be null.
         */
        fun showHostStatus(res: AlarmHostStatusResp.HostStatus?, communiStatusRes: CommuniStatusResp?, batteryRes: BatteryResp?)
        fun loadCloudUserManage()
        fun showSubsysSelectDialog()
        fun showDelayArmDialog(subsysId: Int, subsysIds: ArrayList<Int>?)
        /**
         * subsysId names one area and subsysIds an optional list. This matches the argument pair
         * ArmProcessDialogFragment reads, where a list that is present takes precedence.
         */
        fun showArmProcessDialog(subsysId: Int, armWay: String, subsysIds: ArrayList<Int>?)
        fun stopRefresh()
    }

    /** A page that redraws the panel's devices. */
    interface MainView : BaseView {
        fun showMainData(data: List<DeviceInfo>)
    }
}
