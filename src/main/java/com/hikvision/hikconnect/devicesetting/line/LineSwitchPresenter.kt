/*
 * Flips a device's line-link status through the cloud API and tells the view the outcome. It keeps
 * its own copy of the status and changes it only in the callback that also updates the view, so
 * each toggle works from the last value the view showed.
 */
package com.hikvision.hikconnect.devicesetting.line

import android.content.Context
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOptionApi
import unnamed.StringRes2

class LineSwitchPresenter(
    val view: LineSwitchContract.View,
    val context: Context,
    val deviceSerial: String?,
    var switchStatus: Int
) : BasePresenter(view), LineSwitchContract.Presenter {

    /** Turns the device's line switch over on the cloud; the view shows it once the cloud took it. */
    fun switchLine() {
        // Any value other than 1 counts as off, so a status of 0 or 2 both target 1.
        val target = if (switchStatus == LineSwitchActivity.VALID_STATUS) LineSwitchActivity.DEFAULT_STATUS else LineSwitchActivity.VALID_STATUS
        callWaiting(view, {
            RetrofitFactory.createV3().create(DeviceOptionApi::class.java).setLineSwitchStatus(deviceSerial, target)!!.execute()!!
        }, {
            switchStatus = target
            view.setSwitchStatus(target, true)
        }, { view.showToast(StringRes2.line_link_fail) })
    }
}
