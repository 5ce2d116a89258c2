/*
 * Keeps a real-time display view in step with the shared device connection interactor singleton.
 * onResume pushes the current connection state to the view, then registers this presenter's state
 * listener and device callback on the interactor; onStop removes them again. onDestroy disposes
 * the presenter's subscriptions and releases and clears the interactor itself.
 */
package com.hikvision.hikconnect.flow.control.realtime.presenter

import android.os.CountDownTimer
import com.hikvision.hikconnect.flow.control.connect.interactor.FlowDeviceConnectInteractor
import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupEntity
import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.RealTimeDisplayPresenter
import unnamed.RealTimeDisplayView

class FlowRealTimeDisplayPresenter(mView: RealTimeDisplayView) : BasePresenter(mView), RealTimeDisplayPresenter {

    /**
     * lateinit, but the init block fills it from the constructor argument, so it is set once
     * construction finishes.
     */
    lateinit var view: RealTimeDisplayView

    init {
        view = mView
    }

    var groupEntity: FlowGroupEntity? = null
    /**
     * The lazy holders give one callback and one listener per presenter, so onStop removes the
     * same listener object that onResume added.
     */
    val deviceCallbackLazy = lazy { DeviceConnectCallback(this) }
    val stateListenerLazy = lazy { ConnectStateListener(this) }

    var countDownTimer: CountDownTimer? = null

    /**
     * Release and clear act on the process-wide interactor instance, not on a per-presenter copy.
     */
    override fun onDestroy() {
        disposables.dispose()
        FlowDeviceConnectInteractor.instance.release()
        FlowDeviceConnectInteractor.instance.clear()
    }

    override fun onResume() {
        // The view gets the current state first, so it is correct even if no state change arrives
        // after the listener is added.
        view.updateConnectState(FlowDeviceConnectInteractor.instance.connectState)
        // 设置连接状态监听者
        FlowDeviceConnectInteractor.instance.connStateListeners.add(stateListenerLazy.value)
        // 设置设备回调
        FlowDeviceConnectInteractor.instance.deviceCallback = deviceCallbackLazy.value
    }

    /**
     * deviceCallback is set to null whatever callback is currently installed.
     */
    override fun onStop() {
        // 移除连接状态监听者
        FlowDeviceConnectInteractor.instance.connStateListeners.remove(stateListenerLazy.value)
        // 移除设备回调
        FlowDeviceConnectInteractor.instance.deviceCallback = null
    }
}
