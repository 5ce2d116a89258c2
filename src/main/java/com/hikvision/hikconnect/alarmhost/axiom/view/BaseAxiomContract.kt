package com.hikvision.hikconnect.alarmhost.axiom.view

/**
 * What every alarm-host page's contract shares: a presenter that follows its page's lifecycle.
 */
class BaseAxiomContract {

    interface BaseAxiomContractPresenter {
        fun onCreate()
        fun onResume()
        fun onStart()
        fun onPause()
        fun onStop()
        fun onDestroy()
    }

    interface BaseAxiomContractView
}
