/*
 * Sends a remote door command for a gateway box device. The command and password go into a
 * request, a door control call runs on the IO scheduler, and the Boolean outcome reaches the
 * caller's callback on the main thread through the result or error consumer.
 */
package com.hikvision.hikconnect.gateway.box.arouter.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyEntranceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.RemoteControlDoorReq
import io.reactivex.Observable
import unnamed.AgencyDeviceQuery
import unnamed.AgencyDoorControlCall
import unnamed.DoorErrorConsumer
import unnamed.DoorResultConsumer
import unnamed.SchedulerProvider

@Route(path = "/gateway/box/entrance")
class IAgencyEntranceImpl : IAgencyEntranceApi {

    override fun init(context: Context?) {
    }

    override fun controlDoor(
        deviceSerial: String,
        operateCMD: String,
        operatePassword: String,
        callBack: (Boolean) -> Unit
    ) {
        val req = RemoteControlDoorReq().apply {
            cmd = operateCMD
            password = operatePassword
        }

        // The device record is read from local storage here on the calling thread, when the call
        // object is built, not on the IO scheduler. The subscription is not kept, so the caller
        // cannot cancel it.
        Observable.fromCallable(
            AgencyDoorControlCall(
                AgencyDeviceQuery(deviceSerial).local(),
                req,
                2
            )
        ).subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                DoorResultConsumer(callBack, 4),
                DoorErrorConsumer(callBack, 2)
            )
    }

}
