/*
 * Contract for a subsystem settings screen. The presenter is driven by lifecycle events. The view
 * exposes many narrow setters, each updating one part of the screen: the subsystem number, holiday
 * exceptions, week plans, time information and capability, counts and indexes, enable toggles,
 * loading state and save feedback. Each value has its own call, so a view implementation must cope
 * with values arriving separately and in any order.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.HolidayExceptionsInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SubSysTimeCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SubSysTimeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.WeekInfo

class SubsystemSettingContract {
    interface SubsystemSettingPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
    }

    interface SubsystemSettingView : BaseAxiomContract.BaseAxiomContractView {
        fun showSubsystemNo(subsystemNo: String)
        fun showHolidayExceptions(holidayExceptionsInfo: HolidayExceptionsInfo)
        /**
         * The setters for duration, count, index, segment and week index take nullable Ints, so
         * the view needs a case for an absent value.
         */
        fun showDuration(duration: Int?)
        fun setHolidayEnabled(enable: Boolean)
        /**
         * Week lists use MutableList<out WeekInfo>, so a list of any WeekInfo subtype can be
         * passed, but the view cannot add elements to it.
         */
        fun showWeekPlan(
            isPlansEnable: Boolean,
            weekLists: MutableList<out WeekInfo>
        )

        fun showMessage(message: String)
        fun showTimeInfo(timeInfo: SubSysTimeInfo)
        fun showCount(count: Int?)
        fun setArmEnabled(enable: Boolean)
        fun setEnabled(enable: Boolean)
        fun showSubsystemIds(subsystemIds: MutableList<Int>)
        /**
         * There are two capability setters: this one takes a non-null response, while
         * showTimeCapability below also accepts null.
         */
        fun showTimeCapabilityInfo(subsysTimeCap: SubSysTimeCapResp)
        fun showIndex(index: Int?)
        fun showTimeCapability(subsysTimeCap: SubSysTimeCapResp?)
        fun showTimeSegment(segmentIndex: Int?)
        fun showSaveSuccess()
        fun showTitle(title: String)
        fun setTimeEnabled(isEnable: Boolean)
        fun showWeekList(weekLists: MutableList<out WeekInfo>)
        fun showWeekIndex(weekIndex: Int?)
        fun showStatus(status: String)
        fun showLoading()
        fun hideLoading()
    }

}
