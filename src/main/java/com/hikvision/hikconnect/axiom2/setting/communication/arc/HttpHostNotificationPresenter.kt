/*
 * Presenter that keeps an in-memory list of HTTP host notifications for the session's device and
 * redraws the whole list in the view whenever one entry's add type changes.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import android.content.Context

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.HttpHostNotification

import unnamed.AppSession

class HttpHostNotificationPresenter(val view: HttpHostNotificationContract.View2, context: Context) : BasePresenter(view), HttpHostNotificationContract.Presenter {

    /**
     * Read once, when the presenter is constructed.
     */
    val deviceId = AppSession.getInstance().getDeviceId()



    val notifications = arrayListOf<HttpHostNotification>()


    /**
     * position must be a valid index into notifications, or the list access throws; the view then
     * gets the full list, not only the changed row.
     */
    override fun updateAddType(position: Int, addType: AddTypeEnum) {
        notifications[position].addType = addType
        view.showNotificationList(notifications)
    }
}
