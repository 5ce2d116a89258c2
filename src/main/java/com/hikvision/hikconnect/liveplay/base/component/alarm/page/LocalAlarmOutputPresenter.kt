/*
 * Presenter for non-cloud device types whose switchAlarmOutput does nothing, so a tap leaves the
 * list and the UI unchanged.
 */
package com.hikvision.hikconnect.liveplay.base.component.alarm.page

class LocalAlarmOutputPresenter : BaseAlarmOutputPresenter {
    constructor(view: AlarmOutputContract.View) : super(view)

    override fun switchAlarmOutput(
        deviceSerial: String,
        id: Int,
        isOpen: Boolean,
        deviceIp: String
    ) {
    }
}
