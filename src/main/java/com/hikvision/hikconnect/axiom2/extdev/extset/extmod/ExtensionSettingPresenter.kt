/*
 * Loads one extension module's configuration, plus its capability when none is cached, and keeps
 * both in public fields that the activity reads for its edits. Loading merges the two requests and
 * reports both results to the view only after every request completes. setModule sends an updated
 * configuration and runs the caller's callback only when a response arrives.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCap
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.Id

import io.reactivex.Observable

import unnamed.AppSession
import unnamed.IsapiDataCache

/**
 * 扩展模块设置
 */
class ExtensionSettingPresenter(private val view: ExtensionSettingContract.View) : BasePresenter(view), ExtensionSettingContract.Presenter {

    /**
     * 扩展模块返回内容
     */
    var moduleResp: ExtensionModuleResp? = null

    /**
     * 设备能力内容
     */
    var moduleCap: ExtensionModuleCapResp.ExtensionModuleCap? =
            (IsapiDataCache.dataMap[ExtensionModuleCapResp::class.java.name] as ExtensionModuleCapResp?)?.ExtensionModuleCap

    /**
     * 设备 ID
     */
    private val deviceId = AppSession.getInstance().getDeviceId()

    /**
     * 加载模块数据
     */
    fun loadModuleInfo(id: Int) {
        view.showWaitingDialog()
        // Uses an out-projected type, so the module and capability requests can be merged into one
        // stream.
        val list = ArrayList<Observable<out BaseResponseStatusResp>>()
        val idReq = Id()
        idReq.id = id
        list.add(Axiom2HttpUtil.getSingleExtensionModule(deviceId, idReq))
        // The capability is requested only when the cache held none at construction and no earlier
        // load filled it.
        if (moduleCap == null) {
            list.add(Axiom2HttpUtil.getExtensionModuleCap(deviceId))
        }
        // Merge emits results as each request finishes, so their order is not fixed and onNext
        // dispatches by type.
        subscribe(Observable.merge(list), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                when (t) {
                    is ExtensionModuleResp -> {
                        moduleResp = t
                        // Stamps the requested id onto the response, so later copies sent by the
                        // activity carry it.
                        t.id = id
                    }
                    is ExtensionModuleCapResp -> {
                        moduleCap = t.ExtensionModuleCap
                    }
                }
            }

            // Runs only after all merged requests complete. If one fails, merge signals an error
            // and this step is skipped.
            override fun onComplete() {
                onFinish()
                // Either field may still be null here, which makes the view show its retry layout.
                view.showModuleInfo(moduleResp, moduleCap)
            }

            override fun onFinish() {
                view.dismissWaitingDialog()
            }
        })
    }

    fun setModule(id: Int, req: ExtensionModuleResp, onSetSuccess: () -> Unit) {
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setExtensionConfig(deviceId, id, req),
                object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
                    override fun onError(e: Throwable) {
                        view.dismissWaitingDialog()
                        super.onError(e)
                    }
                    // The success callback runs only on a response. onError only dismisses the
                    // dialog and defers to the base subscriber.
                    override fun onNext(t: BaseResponseStatusResp) {
                        view.dismissWaitingDialog()
                        onSetSuccess()
                    }
                })
    }
}
