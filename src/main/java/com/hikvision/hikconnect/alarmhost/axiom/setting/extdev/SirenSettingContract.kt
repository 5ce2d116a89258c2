/*
 * Declares the siren settings contract on top of the external device setting contract. The view
 * receives capability flags, a schedule and volume setup, and lists of siren, relay, zone and
 * channel ids. It also receives linkage events, active and alarm states, relay names and save or
 * empty feedback. The presenter's lifecycle overrides are bound to androidx Lifecycle events.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.model.RelayTypeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.LinkageEventType

class SirenSettingContract {

    interface SirenSettingView : ExtDeviceSettingContract.ExtDeviceSettingView {
        /**
         * Two capability flags arrive in one call, so the view can configure the siren and panel
         * LED controls together.
         */
        fun setSirenFlags(visiableSiren: Boolean, supportPanelLedLight: Boolean)
        fun showSirenIds(list: List<Int>)
        fun showSirenEvents(linkList: List<LinkageEventType>)
        fun showSirenEmpty()
        /**
         * The three schedule types arrive as plain Ints, and supportVolumeLevel tells the view
         * whether volume control applies.
         */
        fun setSirenSchedule(streamTypeInt: Int, holidayTypeInt: Int, weekTypeInt: Int, supportVolumeLevel: Boolean)
        fun showSirenSaved()
        fun showSirenRelays(relayIds: List<Int>)
        fun showSirenZones(zoneIds: List<Int>)
        fun showSirenChannels(channelIds: List<Int>)
        fun setSirenActive(bQuando: Boolean)
        fun showSirenEvent(sirenEvent: LinkageEventType)
        fun hideSirenDialog()
        /**
         * Pairs the full relay type list with one relay name, so the view can show that name among
         * the available relay types.
         */
        fun showSirenRelayName(relayInfo: List<RelayTypeInfo>, relayName: String)
        /**
         * Unlike setSirenActive, which sets the active state, this sets only the alarm status.
         */
        fun setSirenAlarm(alarmStatus: Boolean)
    }

    interface SirenSettingPresenter : ExtDeviceSettingContract.ExtDeviceSettingPresenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
    }
}
