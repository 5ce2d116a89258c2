/*
 * Serves as the base presenter for attendance screens, sending permission and open-door requests
 * through Retrofit APIs created lazily. Each request shows the view's waiting dialog and runs on
 * the io scheduler. The result comes back on the main thread, where the dialog is dismissed and
 * the callback receives true or false. Subscriptions go through addDisposable, so BasePresenter
 * holds them for later disposal.
 */
package com.hikvision.hikconnect.attendance.page

import android.content.Context
import com.hikvision.hikconnect.attendance.page.device.http.SaasAttendancePermissionRequest
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasAttendanceOpenDoorRequest
import unnamed.AttendanceApi
import unnamed.BaseAttendanceView
import unnamed.SchedulerProvider

/**
 *    checking mvp model
 */
open class BaseAttendancePresenter(
    private val view: BaseAttendanceView
) :
    BasePresenter(view) {

    /**
     * Sent with every request from this presenter; it starts as an empty string and nothing here
     * reassigns it.
     */
    private var requestTag: String? = ""
    /**
     * Created on first access, so constructing the presenter makes no Retrofit call.
     */
    private val apiFactory = lazy { RetrofitFactory.getRetrofit().create(AttendanceApi::class.java) }
    private val hikConvergenceApi = lazy { RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java) }

    fun requestDevicePermission(
        context: Context,
        deviceSerial: String,
        channelNo: Int,
        callBack: (code: Boolean) -> Unit
    ) {
        view.showWaitingDialog()
        // The request runs on SchedulerProvider.io and its result is handled on SchedulerProvider.mainThread(). Both branches hide the
        // dialog before calling back, so each call produces exactly one callback.
        addDisposable(
            apiFactory.value.requestPermission(
                SaasAttendancePermissionRequest(deviceSerial, channelNo), requestTag
            )
                .rxResult()
                .subscribeOn(SchedulerProvider.io)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({
                    view.dismissWaitingDialog()
                    callBack(true)
                }) {
                    view.dismissWaitingDialog()
                    // Errors here go to the code-based handler with the context, unlike openDoor,
                    // which passes the underlying cause to handeError.
                    handleHttpErrorByCode(context, it)
                    callBack(false)
                }
        )
    }

    /**
     * Returns the single lazily created instance, so subclasses and openDoor share it.
     */
    fun getHikConvergenceApi() = hikConvergenceApi.value

    /**
     * 开门
     */
    fun openDoor(
        deviceSerial: String,
        channelNo: Int,
        doorNum: Int,
        callBack: (code: Boolean) -> Unit
    ) {
        view.showWaitingDialog()
        addDisposable(
            getHikConvergenceApi().setAttendanceOpenDoor(
                SaasAttendanceOpenDoorRequest(deviceSerial, channelNo, doorNum),
                requestTag
            ).rxResult().subscribeOn(SchedulerProvider.io)
                .observeOn(SchedulerProvider.mainThread()).subscribe({
                    view.dismissWaitingDialog()
                    callBack(true)
                }, {
                    view.dismissWaitingDialog()
                    // Uses the wrapped cause when one exists, so the inner exception is handled;
                    // without a cause the error itself is passed.
                    handeError(it.cause ?: it)
                    callBack(false)
                })
        )
    }
}
