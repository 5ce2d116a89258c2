/*
 * Presenter for the wired network view that holds a security admin access response and a network
 * interface response, both starting as null, plus the fixed protocol string "HTTP".
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp

/**
 * The view is handed to BasePresenter and also kept as a public property.
 */
class WiredNetworkPresenter(val view: WiredNetworkContract.View2) :
    BasePresenter(view), WiredNetworkContract.Presenter {

    /*同时保存安全管理访问信息和网络接口信息*/
    class Collection {
        /**
         * Nullable, like the presenter's own two fields, so a Collection can hold either response
         * alone.
         */
        var securityAdminAccesses: SecurityAdminAccessesResp? = null
        var networkInterface: NetworkInterfaceResp? = null
    }

    private var securityAdminAccesses: SecurityAdminAccessesResp? = null
    private var networkInterface: NetworkInterfaceResp? = null

    private val protocol = "HTTP"

}
