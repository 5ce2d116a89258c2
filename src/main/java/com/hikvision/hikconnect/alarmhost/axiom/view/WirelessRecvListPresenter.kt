/*
 * Presenter for the wireless receiver list. It holds the list type chosen by the caller and the
 * device serial, which is read from the session when the presenter is built. It keeps two mutable
 * lists: all loaded receivers and the ones the user has selected. The context argument is accepted
 * but not kept.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import android.content.Context
import com.hikvision.hikconnect.alarmhost.axiom.model.WirelessRecvInfo
import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.AxiomSessionManager

class WirelessRecvListPresenter(
        val view: WirelessRecvListContract.WirelessRecvListView,
        context: Context,
        private val listType: Int) : BasePresenter(
        view),
        WirelessRecvListContract.WirelessRecvListPresenterContract {

    private val deviceSerial: String = AxiomSessionManager.getInstance().deviceSerial

    /**
     * A public, mutable list that callers can change directly, with no copy in between.
     */
    val wirelessInfos = ArrayList<WirelessRecvInfo>()

    /**
     * Held apart from wirelessInfos, so selected entries have to be kept in step with it by
     * whoever changes either list.
     */
    val selectedInfos = ArrayList<WirelessRecvInfo>()
}
