/*
 * Abstract base for presenters that let the user pick a subsystem. It holds the state that
 * subclasses and the screen share: the loaded list, the device serial, the relate mode and the
 * currently selected id. Subclasses decide what a selection does by implementing onSubsysSelected.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import com.hikvision.hikconnect.alarmhost.axiom.model.SelectSubsysInfo
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RelateDeviceInfo
import unnamed.AxiomSessionManager

/**
 * @description 区域关联子系统/子系统关联设备
 */
abstract class RelateSubsysPresenter(val view: RelateSubsysContract.RelateSubsysView) : BasePresenter(view),
        RelateSubsysContract.RelateSubsysPresenterContract {

    var subsysList: List<SelectSubsysInfo>? = null
        /**
         * Anything can read the list, but only this class and its subclasses can replace it.
         */
        protected set

    /**
     * Read once when the presenter is built, so a later change to the session's serial is not
     * seen.
     */
    protected val deviceSerial: String = AxiomSessionManager.getInstance().deviceSerial

    /**
     * Null until set; RelateDevicePresenter compares it with 3 and 4 to decide whether to return a
     * result.
     */
    var relateMode: Int? = null

    /**
     * Compared with the tapped id so that, in mode 3, picking the current selection again returns
     * no result.
     */
    var selectedSubsysId: Int? = null

    abstract fun onSubsysSelected(subsysId: Int, info: RelateDeviceInfo)
}
