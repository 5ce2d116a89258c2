/*
 * Sends a find-me test command for one detector and passes the outcome to the view. operateTest
 * builds a request from the operation plus the device type and detection id given at construction,
 * shows a waiting dialog and then subscribes. Success and error both dismiss that dialog. A start
 * reply hands the returned detection time to the view. Any other operation either tells the view
 * the test stopped or, when finishOnDone is set, finishes the hosting activity.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.app.Activity
import android.content.Context

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.TestOperationEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp

import unnamed.AppSession

class FindMeTestPresenter(
    private val view: FindMeTestContract.View,
    private val context: Context,
    private val devType: String,
    private val detectionId: Int
) : BasePresenter(view), FindMeTestContract.Presenter {

    /**
     * Read once when the presenter is built, so every request goes to the device that was current
     * at that moment.
     */
    private val deviceId = AppSession.getInstance().getDeviceId()
    /**
     * When set to true before a non-start operation, the screen closes once that operation
     * succeeds. It is cleared after use and on error, so a later stop only updates the view.
     */
    var finishOnDone = false

    override fun operateTest(operation: String) {
        val findMeReq = FindMeReq().apply {
            detection = FindMeReq.Detection().apply {
                this.operation = operation
                this.exDevType = devType
                this.id = detectionId
            }
        }
        val observable = Axiom2HttpUtil.findMeTest(deviceId, findMeReq)
        view.showWaitingDialog()
        subscribe(observable,
            object : Axiom2Subscriber<FindMeResp>(view) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    finishOnDone = false
                    view.dismissWaitingDialog()
                }

                override fun onNext(t: FindMeResp) {
                    view.dismissWaitingDialog()
                    // Compares against the enum constant's name, so operation must be exactly that
                    // string for the start branch to run.
                    if (operation == TestOperationEnum.start.name) {
                        view.onTestStarted(t.result?.detectionTime!!)
                    } else {
                        if (finishOnDone) {
                            finishOnDone = false
                            (context as Activity).finish()
                        } else {
                            view.onTestStopped()
                        }
                    }
                }
            }
        )
    }

}
