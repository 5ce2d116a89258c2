/*
 * Loads the panel's linkable external devices and maps each into a LinkExtDeviceInfo for the view.
 * Items whose type LinkExtDevTypeEnum.fromType does not know are dropped. Each kept item gets a
 * DeviceInfo holding its area ids and the names from getSubSysName. save sends the given linkage
 * list for subsysId and reports the result through onSaveResult.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.LinkExtDevListResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import unnamed.AppSession

/**
 * The external devices that can be linked to area subsysId: a device is linked when the area's
 * links (subsysList) or the device's own areas name it. Saving stores the area's links.
 */
class LinkedExtDevicePresenter(
    private val view: LinkedExtDeviceContract.View2,
    private val subsysId: Int,
    private val subsysList: List<SubsysConfigItem.ExDevLinkage>
) : BasePresenter(view), LinkedExtDeviceContract.Presenter {

    private val deviceId: String = AppSession.getInstance().getDeviceId()

    fun loadData() {
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.getLinkExtDevList(deviceId), object : Axiom2Subscriber<LinkExtDevListResp>(view) {
            override fun onNext(t: LinkExtDevListResp) {
                view.dismissWaitingDialog()
                // A null exDevList shows an empty list.
                view.setDevices(t.exDevList.orEmpty().mapNotNull { item ->
                    val kind = LinkExtDevTypeEnum.fromType(item.type) ?: return@mapNotNull null
                    val info = DeviceInfo().also {
                        it.id = item.id
                        it.name = item.name
                        // A null area list becomes an empty mutable list, so the !! reads below
                        // hold.
                        it.subSysId = item.subSysId?.toMutableList() ?: ArrayList()
                        it.subSysName = getSubSysName(it.subSysId!!)
                    }
                    LinkExtDeviceInfo(kind.extDevType, item.id.toString(), info).also {
                        // Example: the item is checked when a linkage of the same type lists
                        // item.id, or when the item's own area ids include subsysId.
                        it.wasChecked = subsysList.any { l -> l.linkageExDevType == kind.type && l.linkageExDevID?.contains(item.id) == true } ||
                            info.subSysId!!.contains(subsysId)
                        // isChecked starts equal to wasChecked, so edits can be compared against
                        // the stored link.
                        it.isChecked = it.wasChecked
                        it.subSysName = info.subSysName.orEmpty()
                    }
                })
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showLoadError()
            }
        })
    }

    /** The names of areas ids, as the panel's home named them (else their numbers). */
    fun getSubSysName(ids: List<Int>): String =
        ids.joinToString(",") { AppSession.getInstance().getSubSystemName(it) ?: it.toString() }

    fun save(linkages: List<SubsysConfigItem.ExDevLinkage>) {
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setSubsysExDevLinkage(deviceId, subsysId, linkages), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                view.dismissWaitingDialog()
                view.onSaveResult(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed save is reported to the view as false.
                view.onSaveResult(false)
            }
        })
    }
}
