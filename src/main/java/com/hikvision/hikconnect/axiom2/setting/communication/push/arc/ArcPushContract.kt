/*
 * Empty presenter and view contracts for the arc push screen.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import unnamed.BasePresenter
import unnamed.BaseView

class ArcPushContract {
    interface a : BasePresenter

    interface b : BaseView
}
