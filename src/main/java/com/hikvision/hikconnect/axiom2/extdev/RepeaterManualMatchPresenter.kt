/*
 * Holds the state the manual-match activity reads and changes. This is the panel id from the
 * session, the full and filtered device lists, the RX limit and running count, and the cached
 * forward capability.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import java.util.ArrayList
import unnamed.AppSession
import unnamed.IsapiDataCache

class RepeaterManualMatchPresenter(
    val view: RepeaterManualMatchContract.RepeaterManualMatchView,
    val context: Context
) : BasePresenter(view), RepeaterManualMatchContract.RepeaterManualMatchPresenterContract {
    val deviceId = AppSession.getInstance().getDeviceId()
    val deviceList = arrayListOf<RepeaterMatchDeviceInfo>()
    val filterDeviceList = arrayListOf<RepeaterMatchDeviceInfo>()
    /**
     * Stays 0 until it is set. Until then, any RX selection makes the count exceed the limit and
     * is rejected.
     */
    var maxRxNum = 0
    var selectedRxCount = 0

    /**
     * Read once from IsapiDataCache under the class name. When it is null, the activity adds a
     * capability request. A different type stored under that key makes the cast throw.
     */
    var manualForwardCap = IsapiDataCache.dataMap[RepeaterManualForwardCapResp::class.java.name] as RepeaterManualForwardCapResp?
}
