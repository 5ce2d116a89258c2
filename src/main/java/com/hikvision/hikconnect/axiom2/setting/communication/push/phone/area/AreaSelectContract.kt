/*
 * Pairs a view and a presenter interface; neither adds any member to BaseView or BasePresenter.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area

import unnamed.BasePresenter
import unnamed.BaseView

class AreaSelectContract {
    interface View2 : BaseView

    interface Presenter : BasePresenter
}
