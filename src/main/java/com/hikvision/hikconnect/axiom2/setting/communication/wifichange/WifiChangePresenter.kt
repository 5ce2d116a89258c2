/*
 * Loads the current device's Wi-Fi capability set and access point list in one merged request,
 * then hands both to the view. A capability set already in the shared cache is reused, so then
 * only the list is fetched. onNext sorts each response by its type into the two fields, because
 * the merged stream can emit them in either order. onComplete shows the stored results, and
 * onError closes the dialogs.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import io.reactivex.Observable
import unnamed.CurrentDevice
import unnamed.IsapiDataCache

class WifiChangePresenter(mView: WifiChangeContract.View) : WifiConnectPresenter(mView), WifiChangeContract.Presenter {

    private val view2: WifiChangeContract.View = mView
    private val deviceId2: String = CurrentDevice.requireDeviceId("getInstance().deviceId")


    var wirelessNetCap: WirelessNetCap? = null

    var wirelessAccessPointResp: WirelessAccessPointResp? = null

    override fun loadWifiInfo() {
        view2.showWaitingDialog()
        val arr = arrayListOf<Observable<out Any>>()
        // 能力集有缓存时不再请求
        wirelessNetCap = IsapiDataCache.dataMap[WirelessNetCap::class.java.name] as WirelessNetCap?
        if (wirelessNetCap == null) {
            arr.add(Axiom2HttpUtil.getWirelessNetCap(deviceId2))
        }
        arr.add(Axiom2HttpUtil.getWirelessAccessPointList(deviceId2))
        // mergeDelayError lets both requests finish before any error is passed on, so one failure
        // does not cut the other short; after an error, onComplete is not called.
        subscribe(Observable.mergeDelayError(arr), object: Axiom2Subscriber<Any>(view2) {
            override fun onNext(t: Any) {
                when(t) {
                    is WirelessNetCap -> {
                        wirelessNetCap = t
                    }
                    is WirelessAccessPointResp -> {
                        wirelessAccessPointResp = t
                    }
                }
            }

            override fun onError(e: Throwable) {
                // 表示出现过接口调用失败
                super.onError(e)
                view2.dismissWaitingDialog()
                view2.hideLoading()
            }

            override fun onComplete() {
                view2.dismissWaitingDialog()
                // When no capability request was made, wirelessNetCap still holds the cached value
                // read above.
                view2.showWifiInfo(wirelessNetCap, wirelessAccessPointResp)
            }
        })
    }
}
