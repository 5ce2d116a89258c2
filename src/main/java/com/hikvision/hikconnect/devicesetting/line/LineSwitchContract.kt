/*
 * The view shows the line switch status, animated or not, and toasts; the presenter declares
 * nothing.
 */
package com.hikvision.hikconnect.devicesetting.line

import unnamed.BaseView

interface LineSwitchContract {
    interface View : BaseView {
        fun setSwitchStatus(status: Int, animated: Boolean)

        fun showToast(resId: Int)
    }

    interface Presenter
}
