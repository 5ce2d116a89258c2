/*
 * Drives a multi-channel transmitter's settings screen. Each action builds a request that names
 * the panel serial and this transmitter's id, subscribes through the base presenter, and reports
 * back to the screen. Actions that change the panel show the waiting dialog first and clear it in
 * the subscriber's finish hook. Find-me uses its own subscriber because the panel answers it with
 * a different type.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import unnamed.AppSession
import unnamed.AxiomStrings

/**
 * A multi-channel transmitter's settings: its configuration and capability, and what the screen
 * does with it (rename, linked subsystems, heartbeat, signal test, find-me, detector reset,
 * delete), each sent to the panel.
 */
class TransmitterMultiSettingPresenter(val deviceId: Int, val view: TransmitterMultiSettingActivity) :
    BasePresenter(view), TransmitterMultiSettingContract.TransmitterMultiSettingPresenterContract {

    /** The panel's serial, which the requests name. */
    val deviceSerial: String = AppSession.getInstance().deviceId
    /**
     * cap and resp hold the transmitter's capability and current configuration. updateTransmitter
     * replaces resp only after the panel accepts a save, so a rejected save leaves resp as it was.
     */
    var cap: TransmitterCapResp? = null
    var resp: TransmitterResp? = null

    /** Saves req; when the panel took it, it becomes resp and callback runs. */
    fun updateTransmitter(req: TransmitterResp, callback: () -> Unit) {
        view.showWaitingDialog()
        send(Axiom2HttpUtil.setTransmitterConfig(deviceSerial, req)) {
            resp = req
            callback()
        }
    }

    /**
     * Asks the panel to start a signal strength test on this transmitter; the toast only reports
     * that the panel accepted the start.
     */
    fun signalTest() = send(Axiom2HttpUtil.signalTest(deviceSerial, DetectionSignalStrengthModeReq().apply {
        detection = DetectionSignalStrengthModeReq.SignalStrengthDetectionMode().apply {
            mode = "start"
            id = deviceId
            exDevType = EX_DEV_TYPE
        }
    })) { view.showToast(AxiomStrings.ax2_signal_test_started) }

    fun findMe() {
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.findMeTest(deviceSerial, FindMeReq().apply {
            detection = FindMeReq.Detection().apply {
                exDevType = EX_DEV_TYPE
                id = deviceId
                operation = "start"
            }
        }), object : Axiom2Subscriber<FindMeResp>(view) {
            override fun onNext(t: FindMeResp) {
                view.showToast(AxiomStrings.ax2_find_me_started)
            }

            override fun onFinish() {
                view.dismissWaitingDialog()
            }
        })
    }

    /**
     * The reboot request names this transmitter as the access module, giving its id and the
     * panel's name for its kind.
     */
    fun resetDetectors() {
        view.showWaitingDialog()
        send(Axiom2HttpUtil.rebootDetector(deviceSerial, RebootAccessModuleDetectorReq().apply {
            operation = "reboot"
            accessModuleID = deviceId
            accessModuleType = EX_DEV_TYPE
        })) { view.showToast(AxiomStrings.ax2_detector_reset_done) }
    }

    /** Deleted: the lists showing it are told, and the app goes back to the panel's page. */
    fun delete() {
        view.showWaitingDialog()
        send(Axiom2HttpUtil.deleteTransmitter(deviceSerial, deviceId)) {
            // Posting the transmitter kind makes the lists that hold transmitters load them again
            // before the screen leaves.
            EventBus.getDefault().post(com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent(ExtDevType.Transmitter))
            TransmitterMultiSettingActivity.openMainTab(view)
        }
    }

    /**
     * Shared wrapper for requests that answer with a plain status: done runs only on a successful
     * answer, while onFinish clears the waiting dialog.
     */
    private fun send(request: Observable<BaseResponseStatusResp>, done: () -> Unit) {
        subscribe(request, object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                done()
            }

            override fun onFinish() {
                view.dismissWaitingDialog()
            }
        })
    }

    companion object {
        /**
         * The panel's name for this device kind; it is the same word that ExtDevType.Transmitter
         * lists.
         */
        private const val EX_DEV_TYPE = "transmitter"
    }
}
