/*
 * Handles a tap on a subsystem in the relate-device list by closing the hosting Activity. In some
 * modes it returns the chosen subsystem id to the caller under the "select_sub_key" extra;
 * otherwise it closes without a result. The context passed in must be an Activity, because it is
 * cast for setResult and finish.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RelateDeviceInfo

/**
 * @description 区域/子系统关联设备
 */
class RelateDevicePresenter(view: RelateSubsysContract.RelateSubsysView, private val context: Context) :
        RelateSubsysPresenter(view) {

    private val deviceView: RelateSubsysContract.RelateSubsysView = view

    override fun onSubsysSelected(subsysId: Int, info: RelateDeviceInfo) {
        // && binds tighter than ||, so a result is returned when the mode is 3 and the tapped id
        // differs from the current selection, or whenever the mode is 4. For example, mode 3 with
        // selected 2 and tapped 2 skips the result and falls through to a plain finish.
        if (relateMode == 3 && selectedSubsysId != subsysId
                || relateMode == 4) {
            val intent = Intent()
            intent.putExtra("select_sub_key", subsysId)
            (context as Activity).setResult(Activity.RESULT_OK, intent)
            (context as Activity).finish()
            return
        }
        (context as Activity).finish()
    }
}
