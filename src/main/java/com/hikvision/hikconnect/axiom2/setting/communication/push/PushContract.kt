/*
 * Empty presenter and view contracts for the push settings screen.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push

import unnamed.BasePresenter
import unnamed.BaseView

class PushContract {
    interface a : BasePresenter

    interface b : BaseView
}
