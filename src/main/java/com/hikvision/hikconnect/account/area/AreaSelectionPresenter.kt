package com.hikvision.hikconnect.account.area

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.domain.IGetDomainBiz
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import io.reactivex.observers.DisposableObserver
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaListResp
import unnamed.AreaManager
import unnamed.AreaSelectionView

/**
 * Loads the areas the cloud offers and makes the chosen one the user's area: the cloud names the
 * area's server, which becomes the app's server address.
 */
class AreaSelectionPresenter(val view: AreaSelectionView) : BasePresenter(view) {

    /** Blocks until the cloud (or the kept list) answers. */
    fun loadAreaList(): List<AreaItem> = AreaManager.loadAreaList()

    fun setArea(area: AreaItem?) {
        area ?: return
        view.showWaitingDialog()
        subscribeAsync(BizFactory.create(IGetDomainBiz::class.java).getDomain(area.id), object : DisposableObserver<AreaListResp>() {
            override fun onNext(resp: AreaListResp) {
                view.dismissWaitingDialog()
                val domain = resp.domain
                if (domain.isNullOrEmpty()) {
                    view.onSetAreaError(YSNetSDKException.SERVER_ERROR)
                } else {
                    AreaManager.setArea(area, domain)
                    view.onSetAreaSuccess()
                }
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                view.onSetAreaError((e as? YSNetSDKException)?.errorCode ?: YSNetSDKException.SERVER_ERROR)
            }

            override fun onComplete() {}
        })
    }
}
