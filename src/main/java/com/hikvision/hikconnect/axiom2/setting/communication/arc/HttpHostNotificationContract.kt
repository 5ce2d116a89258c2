package com.hikvision.hikconnect.axiom2.setting.communication.arc

import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.HttpHostNotification
import unnamed.BasePresenter
import unnamed.BaseView

class HttpHostNotificationContract {
    interface View2 : BaseView {
        fun showNotificationList(notifications: List<HttpHostNotification>)
    }

    interface Presenter : BasePresenter {
        /** The host at position is entered by addType from now on. */
        fun updateAddType(position: Int, addType: AddTypeEnum)
    }
}
