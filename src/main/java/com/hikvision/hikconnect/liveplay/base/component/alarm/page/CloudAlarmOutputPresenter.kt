/*
 * Presenter for cloud-type devices, chosen by the activity when the device type is 1. It shows a
 * waiting dialog, runs a set-alarm-output request on the request's executor, and on success marks
 * the matching output with the requested state and redraws. On failure it shows a toast, and in
 * both cases it closes the waiting dialog. It works only when the view is an AlarmOutputActivity.
 */
package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import unnamed.SetAlarmOutputRequest
import unnamed.SetAlarmOutputTask
import unnamed.StringIds

class CloudAlarmOutputPresenter : BaseAlarmOutputPresenter {
    constructor(view: AlarmOutputContract.View) : super(view)

    override fun switchAlarmOutput(
        deviceSerial: String,
        id: Int,
        isOpen: Boolean,
        deviceIp: String
    ) {
        // Shown before the request starts; each callback branch dismisses it.
        view.showWaitingDialog()
        val request = SetAlarmOutputRequest(deviceSerial, id, isOpen, deviceIp)
        request.mExecutor.execute(SetAlarmOutputTask(request, object : AsyncListener<Null, Exception>() {
            // No local state changes on failure, so the switch keeps showing the old state.
            override fun onError(t: Exception) {
                (view as AlarmOutputActivity).showToast(StringIds.hc_public_operational_fail)
                view.dismissWaitingDialog()
            }

            // This casts view to AlarmOutputActivity and finds the output by its alarm number.
            override fun onResult(result: Null?, from: From) {
                (view as AlarmOutputActivity).alarmOutputList.first { it.alarmNumber == id }.isOpen = isOpen
                (view as AlarmOutputActivity).alarmOutputAdapter.notifyDataSetChanged()
                // Dismissed only after the list item and adapter have been updated.
                view.dismissWaitingDialog()
            }

        }))
    }
}
