/*
 * Holds the email push screen's state: the session's device id, the last mailing response and
 * capability responses seeded from IsapiDataCache, so the activity can skip requests already
 * answered.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp

import unnamed.AppSession
import unnamed.IsapiDataCache

public class EmailPushPresenter(val view: EmailPushContract.View2) : BasePresenter(view), EmailPushContract.Presenter {

    val deviceId: String = AppSession.getInstance().getDeviceId()

    public var mailingResp: MailingResp? = null

    /**
     * Looked up by class name; a missing entry gives null, which makes the activity request it.
     */
    var mailingCapabilities:MailingCapabilitiesResp? = IsapiDataCache.cacheMap[MailingCapabilitiesResp::class.java.name] as MailingCapabilitiesResp?

    var networkCap:NetworkCapResp? = IsapiDataCache.cacheMap[NetworkCapResp::class.java.name] as NetworkCapResp?

}
