/*
 * Declares the keypad settings contract on top of the external device setting contract. The view
 * sets four numbered options, a timeout, a lock and a beep. Every setter except setKeypadLock
 * takes a nullable value. The presenter binds its lifecycle overrides to androidx Lifecycle
 * events.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

class KeypadSettingContract {

    interface KeypadSettingView: ExtDeviceSettingContract.ExtDeviceSettingView {
        fun setKeypadOption1(bQuando: Boolean?)
        fun setKeypadOption2(bQuando: Boolean?)
        fun setKeypadOption3(bQuando: Boolean?)
        fun setKeypadOption4(bQuando: Boolean?)
        /**
         * tamperTime is nullable, so the view must handle a missing timeout value.
         */
        fun setKeypadTimeout(tamperTime: Int?)
        /**
         * The only non-null flag here, so a lock state must always be supplied.
         */
        fun setKeypadLock(bQuando: Boolean)
        fun setKeypadBeep(bQuando: Boolean?)
    }


    interface KeypadSettingPresenter: ExtDeviceSettingContract.ExtDeviceSettingPresenter {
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
