/*
 * Holds a view and a presenter interface, each adding nothing beyond BaseView or BasePresenter.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork

import unnamed.BasePresenter
import unnamed.BaseView

class WiredNetworkContract {
    interface View2 : BaseView

    interface Presenter : BasePresenter
}
