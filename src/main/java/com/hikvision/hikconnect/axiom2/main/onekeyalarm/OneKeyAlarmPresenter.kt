/*
 * Holds the view, the context and the device id that OneKeyAlarmActivity.onSubmit sends the alarm
 * to.
 */
package com.hikvision.hikconnect.axiom2.main.onekeyalarm

import android.content.Context

import com.hikvision.hikconnect.axiom2.base.BasePresenter

import unnamed.AppSession

class OneKeyAlarmPresenter(
    val view: OneKeyAlarmContract.View2,
    val context: Context
) : BasePresenter(
    view
), OneKeyAlarmContract.Presenter {

    /**
     * Read once when the presenter is created.
     */
    val deviceId = AppSession.getInstance().getDeviceId()


}
