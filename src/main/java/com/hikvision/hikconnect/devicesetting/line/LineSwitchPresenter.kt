package com.hikvision.hikconnect.devicesetting.line

import android.content.Context
import com.hikvision.hikconnect.sdk.app.BasePresenter

/**
 * deviceSerial is null when the starting intent carries no serial.
 */
class LineSwitchPresenter(
    val view: LineSwitchContract.View,
    val context: Context,
    val deviceSerial: String?,
    var switchStatus: Int
) : BasePresenter(view), LineSwitchContract.Presenter {

}
