package com.hikvision.hikconnect.entrance.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.arouter.reactnative.DoorGuardReactService
import org.greenrobot.eventbus.EventBus

/** Tells the door guard pages how a face capture ended, as an EventBus event they subscribe to. */
@Route(path = "/entrance/doorGuard")
class DoorGuardReactServiceImpl : DoorGuardReactService {

    /** The end of a face capture (see DoorGuardReactService.captureComplete). */
    class CaptureCompleteEvent(val code: Int)

    override fun init(context: Context?) {
    }

    override fun captureComplete(code: Int) {
        EventBus.getDefault().post(CaptureCompleteEvent(code))
    }
}
