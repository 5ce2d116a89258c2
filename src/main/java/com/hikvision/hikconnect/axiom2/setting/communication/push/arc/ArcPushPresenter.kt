/*
 * Keeps the ARC push screen's state: the push type passed in, the device serial number, a list of
 * push items, and two nullable capability and list responses.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import unnamed.AppSession

/**
 * ARC推送Presenter
 */
class ArcPushPresenter(private val view: ArcPushContract.b, private val pushType: Int) : BasePresenter(view), ArcPushContract.a {

    /**
     * This is captured once from AppSession when the presenter is created.
     */
    private val serialNo: String = AppSession.getInstance().serialNo

    private val pushItemList: MutableList<PushItemInfo> = ArrayList()

    /**
     * Both are null until assigned.
     */
    var sendArcCapResp: SendARCCapResp? = null
    var sendArcListResp: SendArcListResp? = null
}
