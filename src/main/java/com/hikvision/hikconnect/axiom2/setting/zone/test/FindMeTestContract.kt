package com.hikvision.hikconnect.axiom2.setting.zone.test

import unnamed.BasePresenter
import unnamed.BaseView

class FindMeTestContract {
    interface View : BaseView {
        /** The detector is sounding; the test lasts detectionTime seconds. */
        fun onTestStarted(detectionTime: Int)

        fun onTestStopped()
    }

    interface Presenter : BasePresenter {
        /** operation: a TestOperationEnum name. */
        fun operateTest(operation: String)
    }
}
