package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import unnamed.BaseView

/**
 * The alarm output page and its presenter: the presenter switches one output of the device.
 */
interface AlarmOutputContract {
    interface View : BaseView

    interface Presenter {
        fun switchAlarmOutput(deviceSerial: String, id: Int, isOpen: Boolean, deviceIp: String)
    }
}
