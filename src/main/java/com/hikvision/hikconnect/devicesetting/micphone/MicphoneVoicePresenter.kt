/*
 * Loads and saves a device's microphone and bell voice settings. Each setter builds a request,
 * shows the waiting dialog and subscribes. When the result arrives it closes the dialog and calls
 * onSetSuccess or onSetFailed on the view, cast to MicphoneVoiceActivity, so the view must be that
 * activity. loadVoiceState chooses a request by microphone type when the device is typed, and
 * otherwise reads the bell voice through the intercom business object, reporting progress as
 * loading states 0, 1 and 2.
 */
package com.hikvision.hikconnect.devicesetting.micphone

import com.google.common.base.Optional
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.device.IVideoIntercomBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.GetBeelVoiceResp
import io.reactivex.observers.DefaultObserver
import unnamed.GetMicphoneTypeOneRequest
import unnamed.GetMicphoneTypeTwoThreeRequest
import unnamed.GetMicphoneTypeZeroRequest
import unnamed.IMicphoneVoicePresenter
import unnamed.IMicphoneVoiceView
import unnamed.Logger
import unnamed.MicphoneTypeOneObserver
import unnamed.MicphoneTypeTwoThreeObserver
import unnamed.MicphoneTypeZeroObserver
import unnamed.SetMicphoneEnabledRequest
import unnamed.SetMicphoneParamRequest
import unnamed.SetMicVolumeRequest

class MicphoneVoicePresenter(val view: IMicphoneVoiceView) : BasePresenter(view), IMicphoneVoicePresenter {

    /**
     * 语音对讲业务实现类
     */
    private val videoIntercomBiz: IVideoIntercomBiz = BizFactory.create(IVideoIntercomBiz::class.java)


    override fun setMicVolume(deviceSN: String, volume: Int) {
        val setRequest = SetMicVolumeRequest(deviceSN, volume, 1)
        // The dialog is shown before subscribing and closed in onNext or onError; onComplete does
        // nothing here.
        view.showWaitingDialog()
        subscribe(setRequest.rxGet(), object : DefaultObserver<Any>() {
            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                // The result arrives as a Guava Optional; an absent value is reported as
                // onSetFailed(0) instead of a server error code.
                val optional = t as Optional<*>
                view.dismissWaitingDialog()
                if (optional.isPresent) {
                    (view as MicphoneVoiceActivity).onSetSuccess(volume)
                } else {
                    (view as MicphoneVoiceActivity).onSetFailed(0)
                }
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                // Only a YSNetSDKException leads to onSetFailed with its code; any other error
                // just closes the dialog.
                if (e is YSNetSDKException) {
                    val errCode = e.errorCode
                    (view as MicphoneVoiceActivity).onSetFailed(errCode)
                }
            }
        })
    }

    override fun setMicphoneParam(deviceSN: String, micInSensitivity: Int, outputInPower: Int, micphoneType: Int) {
        // micphoneType is not sent with this request; it only decides which value onSetSuccess
        // echoes back.
        val request = SetMicphoneParamRequest(deviceSN, micInSensitivity, outputInPower, 1)
        view.showWaitingDialog()
        subscribe(request.rxGet(), object : DefaultObserver<Any>() {
            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                val optional = t as Optional<*>
                view.dismissWaitingDialog()
                if (optional.isPresent) {
                    // Type 2 echoes micInSensitivity and type 3 echoes outputInPower, so
                    // sensitivity 5 with power 8 reports 5 for type 2 and 8 for type 3; any other
                    // type gets no callback, though the dialog is already closed.
                    if (micphoneType == 2) {
                        (view as MicphoneVoiceActivity).onSetSuccess(micInSensitivity)
                    } else if (micphoneType == 3) {
                        (view as MicphoneVoiceActivity).onSetSuccess(outputInPower)
                    }
                } else {
                    (view as MicphoneVoiceActivity).onSetFailed(0)
                }
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                if (e is YSNetSDKException) {
                    val errCode = e.errorCode
                    (view as MicphoneVoiceActivity).onSetFailed(errCode)
                }
            }
        })
    }

    override fun setMicphoneEnabled(deviceSN: String, isEnable: Boolean, micphoneType: Int) {
        // Unlike the other setters, micphoneType is sent with the request here.
        val request = SetMicphoneEnabledRequest(deviceSN, micphoneType, 1, isEnable)
        view.showWaitingDialog()
        subscribe(request.rxGet(), object : DefaultObserver<Any>() {
            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                val optional = t as Optional<*>
                view.dismissWaitingDialog()
                // On success the view receives micphoneType, not the isEnable value that was set.
                if (optional.isPresent) {
                    (view as MicphoneVoiceActivity).onSetSuccess(micphoneType)
                } else {
                    (view as MicphoneVoiceActivity).onSetFailed(0)
                }

            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                if (e is YSNetSDKException) {
                    val errCode = e.errorCode
                    (view as MicphoneVoiceActivity).onSetFailed(errCode)
                }
            }
        })
    }

    override fun loadVoiceState(deviceSerial: String, isTyped: Boolean, micphoneType: Int) {
        // isTyped picks the per-type microphone requests; false reads the bell voice instead.
        if (isTyped) {
            // 加载麦克风相关信息
            when (micphoneType) {
                // Types 0 and 1 each have their own request and observer, while 2 and 3 share one;
                // every branch first shows loading state 0.
                0 -> {
                    (view as MicphoneVoiceActivity).showLoadingState(0)
                    subscribe(GetMicphoneTypeZeroRequest(deviceSerial, 1).rxGet(), MicphoneTypeZeroObserver(this))
                }
                1 -> {
                    (view as MicphoneVoiceActivity).showLoadingState(0)
                    subscribe(GetMicphoneTypeOneRequest(deviceSerial, 1).rxGet(), MicphoneTypeOneObserver(this))
                }
                2, 3 -> {
                    (view as MicphoneVoiceActivity).showLoadingState(0)
                    subscribe(GetMicphoneTypeTwoThreeRequest(deviceSerial, 1).rxGet(), MicphoneTypeTwoThreeObserver(this))
                }
                else -> {
                    // An unknown type is only logged, and no loading state is shown.
                    Logger.log("MicphoneVoice", "unknown type!!!")
                }
            }
        } else {
            (view as MicphoneVoiceActivity).showLoadingState(0)
            // After state 0, a bell voice reply sets loading state 1 and shows the data, while an
            // error sets state 2.
            val observable = videoIntercomBiz.getBeelVoice(deviceSerial)
            subscribe(observable, object : DefaultObserver<GetBeelVoiceResp>() {
                override fun onNext(getBeelVoiceResp: GetBeelVoiceResp) {
                    (view as MicphoneVoiceActivity).showLoadingState(1)
                    (view as MicphoneVoiceActivity).showBeelVoice(getBeelVoiceResp)
                }

                override fun onError(throwable: Throwable) {
                    (view as MicphoneVoiceActivity).showLoadingState(2)
                }

                override fun onComplete() {

                }
            })
        }
    }

    override fun setBeelVoice(deviceSerial: String, channelNo: Int, voice: Int) {
        val observable = videoIntercomBiz.setBeelVoice(deviceSerial, channelNo, voice)
        view.showWaitingDialog()
        // Here the dialog closes in onComplete or onError rather than in onNext, and each emitted
        // Unit reports the requested voice as a success.
        subscribe(observable, object : DefaultObserver<Unit>() {
            override fun onComplete() {
                view.dismissWaitingDialog()
            }

            override fun onError(throwable: Throwable) {
                // The failure callback runs before the dialog closes, the reverse of the order in
                // the other setters.
                if (throwable is YSNetSDKException) {
                    val errCode = throwable.errorCode
                    (view as MicphoneVoiceActivity).onSetFailed(errCode)
                }
                view.dismissWaitingDialog()
            }

            override fun onNext(unit: Unit) {
                (view as MicphoneVoiceActivity).onSetSuccess(voice)
            }
        })
    }
}
