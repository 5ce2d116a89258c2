/*
 * Declares the card settings contract on top of the external device setting contract. The card
 * view inherits the base view's methods and adds display of the card number, name, enabled state,
 * permissions and index, plus add and delete feedback. The presenter's lifecycle overrides follow
 * androidx Lifecycle events.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.model.UserPermissionInfo

class CardSettingContract {

    /**
     * Extends ExtDeviceSettingView, so a card view must also implement every method of that base
     * view.
     */
    interface CardSettingView : ExtDeviceSettingContract.ExtDeviceSettingView {
        fun showCardNumber(cardNum: String)
        fun showCardName(cardName: String)
        fun setCardEnabled(bQuando: Boolean)
        fun showCardPermissions(permissionInfos: List<UserPermissionInfo>)
        /**
         * index is nullable, so the view must handle a card that has no index yet.
         */
        fun showCardIndex(index: Int?)
        fun showCardAdded()
        fun showCardDeleted()
    }

    interface CardSettingPresenter : ExtDeviceSettingContract.ExtDeviceSettingPresenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
    }
}
