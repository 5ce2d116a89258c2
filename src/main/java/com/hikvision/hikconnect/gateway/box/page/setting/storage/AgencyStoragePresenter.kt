/*
 * Holds the fragment, a DeviceApi built by RetrofitFactory, and the disposable of the current HDD
 * list request, which the fragment assigns. onDestroy disposes both the composite and that
 * request.
 */
package com.hikvision.hikconnect.gateway.box.page.setting.storage

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import io.reactivex.disposables.Disposable
import unnamed.PresenterContract

class AgencyStoragePresenter(view: AgencyStorageListFragment) : BasePresenter(view), PresenterContract {

    val fragment                = view
    val deviceApi               = RetrofitFactory.create().create(DeviceApi::class.java)
    var disposable: Disposable? = null

    override fun onDestroy() {
        compositeDisposable.dispose()
        // Setting the field to null afterwards also stops the fragment from disposing the same
        // subscription again.
        if (disposable!=null && !disposable!!.isDisposed){
            disposable?.dispose()
            disposable = null
        }
    }
}
