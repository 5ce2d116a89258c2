/*
 * Turns raw keypad and wireless receiver address lists into WirelessRecvInfo entries and hands
 * both to the view in one call. The activity calls it for register mode. It also exposes deviceId
 * and view for the requests the activity starts.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectContract.Presenter
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectContract.View2
import unnamed.AppSession

/**
 * 无线接收器选择的逻辑层
 */
class WirelessReceiverSelectPresenter(view: View2) : BasePresenter(view), Presenter{
    /**
     * Taken from the app session at construction, not from the activity's intent extras.
     */
    var deviceId: String = AppSession.getInstance().getDeviceId()
    val view: View2 = view
    fun buildRecvInfos(keypadAdds: MutableList<Int>?, wirelessAdds: MutableList<Int>?) {
        var keypadInfos: ArrayList<WirelessRecvInfo>? = null
        // A null input list stays null rather than becoming empty, and the view handles that case.
        // Duplicate addresses produce duplicate entries, in input order.
        if (null != keypadAdds) {
            //创建键盘的数据
            keypadInfos = ArrayList(keypadAdds.size)
            for (i in keypadAdds) {
                WirelessRecvInfo().let {
                    it.type = WirelessRecvInfo.TYPE_KEY_PAD
                    it.address = i
                    keypadInfos.add(it)
                }
            }
        }

        var wirelessInfos: ArrayList<WirelessRecvInfo>? = null
        if (null != wirelessAdds) {
            //创建无线接收器数据
            wirelessInfos = ArrayList(wirelessAdds.size)
            for (i: Int in wirelessAdds) {
                WirelessRecvInfo().let {
                    it.type = WirelessRecvInfo.TYPE_WIRELESS_RECV
                    it.address = i
                    wirelessInfos.add(it)
                }
            }
        }
        // Called once with both lists, so the view builds a single combined list.
        view.showReceiverList(keypadInfos, wirelessInfos)
    }
}
