/*
 * Defines how the add card/keyfob screen and its presenter talk to each other. The view passes
 * user input to the presenter: the chosen wireless receiver, the serial number, the password and
 * the submit action. The presenter answers through loading, failure, error-code, remote-control
 * and card-info callbacks. The lifecycle annotations let the presenter be added as a lifecycle
 * observer, so its callbacks follow the owner's state.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.model.WirelessRecvInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CardInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RemoteCtrlInfo

class AddCardKeyfobContract {

    interface AddCardKeyfobPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
        fun onWirelessRecvSelected(wirelessRecvInfo: WirelessRecvInfo)

        fun onSerialInput(serialNumber: String)

        fun onPasswordInput(password: String)

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        fun onSubmit()
    }

    interface AddCardKeyfobView : BaseAxiomContract.BaseAxiomContractView {
        fun showFailure()

        fun showLoading()

        fun showErrorCode(errorCode: Int)

        /**
         * A null argument is allowed, so the view must handle the case where no remote-control
         * data came back.
         */
        fun showRemoteCtrl(remoteCtrlInfo: RemoteCtrlInfo?)

        /**
         * Success is passed separately from cardInfo, which may be null, so the view is told the
         * outcome directly.
         */
        fun onCardInfoLoaded(cardInfo: CardInfo?, isSuccess: Boolean)
    }

}
