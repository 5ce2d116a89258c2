/*
 * Routes into React Native screens and views. It forwards host Activity lifecycle events, supplies
 * door-guard component views and pages, opens DVR face management, sends door-state events and
 * opens alarm reminder pages. The component getters return a nullable View, so callers must handle
 * the case where no view is given.
 */
package com.hikvision.hikconnect.sdk.arouter.reactnative

import android.app.Activity
import android.content.Context
import android.view.View

import com.alibaba.android.arouter.facade.template.IProvider
import com.ys.devicemgr.model.filter.timeplan.TimePlanInfo

interface ReactNativeRouterService : IProvider {
    fun onHostDestroy(context: Activity)
    fun onHostPause(context: Activity)
    fun onHostResume(context: Activity)
    /**
     * Returns null when no view is produced, so callers must check before adding it to a layout.
     */
    fun getDoorGuardMainComponent(context: Context, deviceSerial: String): View?
    fun getDoorGuardMainEventListComponent(context: Context, deviceSerial: String): View?
    fun getDoorGuardMainOperationComponent(context: Context, deviceSerial: String): View?
    fun gotoDoorGuardPage(context: Context, deviceSerial: String)
    fun gotoAgencyDoorGuardPage(context: Context, deviceSerial: String)
    fun toDvrFaceManage(context: Activity, deviceSerial: String)
    /**
     * Takes no Context and only identifies the channel by serial and number.
     */
    fun sendDoorStateEvent(deviceSerial: String, channelNo: Int)
    fun toAlarmRemindPage(
        isShared: Boolean,
        isSupport: Boolean,
        activity: Activity,
        deviceSerial: String,
        channelNo: Int,
        channelType: Int
    )

    /**
     * The agency variant takes device type, model and a time plan instead of the shared and
     * support flags used by toAlarmRemindPage.
     */
    fun toAgencyAlarmRemindPage(
        activity: Activity,
        deviceSerial: String,
        deviceType: String,
        deviceModel: String,
        channelNo: Int,
        timePlan: TimePlanInfo,
        intelligentSupport: Boolean
    )
}
