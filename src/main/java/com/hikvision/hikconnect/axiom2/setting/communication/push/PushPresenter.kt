/*
 * Holds the cloud push screen's state. The device serial number is read once when the presenter is
 * built, and several nullable response slots start empty. It also keeps a private list of advanced
 * phone send entries.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.OptionNumberListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.CloudPushInfo
import unnamed.AppSession

/**
 * 云推送管理Presenter
 */
class PushPresenter(private val view: PushContract.b) : BasePresenter(view), PushContract.a {

    /**
     * This is read from the AppSession singleton only at construction, so a serial number changed
     * later in the session is not seen by this presenter.
     */
    private val serialNo: String = AppSession.getInstance().serialNo

    private val phoneAdvancedInfoList = ArrayList<MessageSendPhoneAdvancedInfo>()

    /**
     * Each of these public response slots stays null until something assigns it, so any reader
     * must handle null.
     */
    var sendCloudResp: SendCloudResp? = null

    var phoneAdvancedListResp: MessageSendPhoneAdvancedListResp? = null

    var sendCloudCapResp: SendCloudCapResp? = null

    var optionNumberListResp: OptionNumberListResp? = null

    var cloudPushInfo: CloudPushInfo? = null
}
