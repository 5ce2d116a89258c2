package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.WirelessDeviceStatus
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import unnamed.DeviceDataManager

class AXProMainPresenter {
    class OutputControlSubscriber(
        private val turnOn: Boolean,
        private val presenter: AXProMainPresenter,
        private val outputId: Int,
        b: Axiom2MainContract.MainView
    ) : Axiom2Subscriber<BaseResponseStatusResp>(b, false, 2) {

        override fun onNext(t: BaseResponseStatusResp) {
            // One output is held in two lists, keyed by outputId here and by id below. Both are
            // updated so either list shows the new state, and break stops at the first match.
            for (device in DeviceDataManager.outputDeviceList) {
                if (device.outputId == outputId) {
                    device.outputStatus = if (turnOn) WirelessDeviceStatus.ON.status else WirelessDeviceStatus.OFF.status
                    break
                }
            }
            for (device in DeviceDataManager.wirelessOutputList) {
                if (device.id == outputId) {
                    device.status = if (turnOn) WirelessDeviceStatus.ON.status else WirelessDeviceStatus.OFF.status
                    break
                }
            }
            // Redraw from the updated lists.
            presenter.mainView.showMainData(presenter.mainData)
        }

        override fun onFinish() {
            presenter.mainView.dismissWaitingDialog()
        }
    }
}
