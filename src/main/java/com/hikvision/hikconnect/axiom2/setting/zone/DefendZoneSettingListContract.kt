package com.hikvision.hikconnect.axiom2.setting.zone

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import unnamed.BaseView
import unnamed.OptionItem

/** The zone settings list: a zone's options, read from the panel and saved there. */
class DefendZoneSettingListContract {
    interface View : BaseView {
        fun getContext(): Context

        fun showOptions(options: List<OptionItem>)

        /** The zone is linked with another one (its wiring options are shown only). */
        fun onRelatedZoneLoaded()

        fun onDetectorTypeChanged(detectorType: DetectorType?)
    }
}
