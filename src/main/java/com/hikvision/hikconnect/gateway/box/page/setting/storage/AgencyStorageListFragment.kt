/*
 * Loads and shows the HDD list of a box through BaseListFragment. onViewCreated resolves the
 * device index and box serial from AgencyDeviceInfoLoader's local data for the serial passed in
 * the arguments, then triggers loadData. loadData runs the DeviceApi call on the IO scheduler,
 * delivers the result on the main thread and stores the subscription in the presenter's disposable
 * field so that the presenter's onDestroy can cancel it.
 */
package com.hikvision.hikconnect.gateway.box.page.setting.storage

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.gateway.box.http.bean.setting.AgencyStorageHDDBean
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.app.listfragment.BaseListFragment
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import io.reactivex.Observable
import unnamed.AgencyDeviceInfoLoader
import unnamed.AppSchedulers
import unnamed.R
import unnamed.SchedulerProvider

class AgencyStorageListFragment : BaseListFragment<AgencyStorageHDDBean.HDD>() {

    companion object{
        const val defaultValue =  ""
    }

    /**
     * Both values start empty and may become null after the local lookup. loadData treats null and
     * empty alike and shows the error state.
     */
    var deviceIndex :String? = defaultValue
    var deviceSerial :String? = defaultValue

    override fun getLayoutId(): Int {
        return R.layout.fragment_agency_setting_storage
    }

    override fun initViews() {
        loadingContentLayout = view?.findViewById(R.id.ll_loading_content)
        pullToRefreshView = view?.findViewById(R.id.rv_pull_to_refresh)
    }

    override fun createPresenter(): BasePresenter {
        return AgencyStoragePresenter(this)
    }

    override fun createAdapter(): BaseRecycleViewAdapter<AgencyStorageHDDBean.HDD> {
        return AgencyStorageListAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TitleBar>(R.id.title_bar).run {
            addButton(leftLayout, 0) { activity?.finish() }
        }
        pullToRefreshView?.mode = IPullToRefresh.Mode.PULL_FROM_START
        val serial = arguments?.getString("KEY_DEVICE_SERIAL")
        // If local() returns null, both deviceIndex and deviceSerial end up null.
        deviceIndex = AgencyDeviceInfoLoader(serial).local()?.deviceIndex
        deviceSerial = AgencyDeviceInfoLoader(serial).local()?.boxSerial
        loadData(true)
    }

    override fun loadData(isRefresh: Boolean) {
        // Both identifiers are required by getBoxHDDList.
        if (!deviceIndex.isNullOrEmpty()&&!deviceSerial.isNullOrEmpty()){
            val presenter = presenterLazy.value as AgencyStoragePresenter
            // The elvis fallback is needed because a mutable property cannot be smart-cast after
            // the null check.
            val index = deviceIndex ?: ""
            val serial = deviceSerial ?: ""
            // A request still running is cancelled before a new one starts.
            if (presenter.disposable != null && !presenter.disposable!!.isDisposed) {
                presenter.disposable?.dispose()
            }
            // fromCallable runs the blocking Retrofit execute() on the IO thread, so any network
            // exception reaches the error callback below rather than crashing the app.
            presenter.disposable = Observable.fromCallable {
                presenter.deviceApi.getBoxHDDList(index, serial).execute()
            }.subscribeOn(AppSchedulers.io)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({
                    // Only code 200 feeds the list. Any other code appears as a toast showing just
                    // the number.
                    when(it.meta.code){
                        200->presenter.fragment.run {
                            // If hddStats or hddList is null, nothing is passed to onDataLoaded,
                            // so the list stays as it was.
                            it.data.hddStats?.hddList?.let {
                                onDataLoaded(it, false, false)
                            }
                        }
                        else ->presenter.fragment.showToast(it.meta.code.toString())
                    }
                },{
                    // The toast shows the throwable's toString, meaning its class name and
                    // message.
                    presenter.fragment.showToast(it.toString())
                })
        }else{
            showError()
        }
    }
}
