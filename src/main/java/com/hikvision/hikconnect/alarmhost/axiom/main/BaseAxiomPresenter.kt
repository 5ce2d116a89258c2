package com.hikvision.hikconnect.alarmhost.axiom.main

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.sdk.app.BasePresenter

/**
 * The base of the alarm-host presenters: the app's presenter on an alarm-host page's view.
 */
open class BaseAxiomPresenter(view: BaseAxiomContract.BaseAxiomContractView) : BasePresenter(view)
