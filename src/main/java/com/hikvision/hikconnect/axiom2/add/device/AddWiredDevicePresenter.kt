/*
 * Asks for wired-extension capabilities for the add screen, sending one HTTP request per access
 * module type, all with the same module id. Each request is registered through addSubscription
 * with its own AddWiredCapCallback, which is given the type, this presenter, the view and one
 * shared counter. The waiting dialog is shown before any request is sent.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import kotlin.jvm.internal.Ref
import unnamed.AddWiredCapCallback
import unnamed.AppSession
import java.util.ArrayList

class AddWiredDevicePresenter(private val view: AddWiredDeviceContract.View2,
                              private val context: Context):
    BasePresenter(view), AddWiredDeviceContract.Presenter {
    /**
     * Read once when the presenter is built, so every request targets the device that was in the
     * session at that time.
     */
    private val deviceId = AppSession.getInstance().deviceId

    private val enabled = AppSession.getInstance().enabled

    private val moduleMap = hashMapOf<String, String?>()

    fun getWiredCap(accessModuleType: List<String>, accessModuleId: Int?) {
        view.showWaitingDialog()
        // The counter starts at the number of requests. As a Ref.IntRef, it is held by reference,
        // so all callbacks see any change to it.
        val total = Ref.IntRef()
        total.element = accessModuleType.size
        for (type in accessModuleType) {
            val req = AddWiredExtDevCapReq().also { req ->
                req.accessModuleID = accessModuleId
                req.accessModuleType = type
            }
            addSubscription(
                Axiom2HttpUtil.getAddWiredExtDevCap(deviceId, req),
                AddWiredCapCallback(type, this, total, view))
        }
    }

    val capResponses: ArrayList<AddWiredExtDevCapResp> = arrayListOf()
}
