/*
 * Passes each connection state change from the device connect interactor, unchanged, to the
 * real-time display presenter's view.
 */
package com.hikvision.hikconnect.flow.control.realtime.presenter

import com.hikvision.hikconnect.flow.control.connect.interactor.FlowDeviceConnectInteractor

/** The link's state reaches the real-time display. */
class ConnectStateListener(private val presenter: FlowRealTimeDisplayPresenter) : FlowDeviceConnectInteractor.ConnStateListener {
    override fun onConnectStateChanged(state: Int) = presenter.view.updateConnectState(state)
}
