package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import com.hikvision.hikconnect.sdk.app.BasePresenter

/**
 * The presenters of the alarm output page; each reaches the device its own way.
 */
abstract class BaseAlarmOutputPresenter(val view: AlarmOutputContract.View) : BasePresenter(view),
    AlarmOutputContract.Presenter
