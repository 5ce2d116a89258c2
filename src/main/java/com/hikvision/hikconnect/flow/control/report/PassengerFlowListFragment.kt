/*
 * Loads one page of passenger flow alarms from the SaaS service when the view is created and lists
 * them, showing an empty view when none come back. The request runs on the IO scheduler and its
 * result is handled on the main thread. The subscription is kept in load and disposed in
 * onDestroyView, so a late response does not reach a released view.
 */
package com.hikvision.hikconnect.flow.control.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasPassengerFlowRequest
import io.reactivex.disposables.Disposable
import unnamed.R
import unnamed.SchedulerProvider

/**
 * The passenger flow alarms of the account's sites, newest first, from the installer service.
 */
class PassengerFlowListFragment : BaseFragment() {

    private val adapter = PassengerFlowAdapter()
    private var load: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_passenger_flow_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.passenger_flow_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        showWaitingDialog()
        load = RetrofitFactory.getSaasRetrofit().create(HikConvergenceApi::class.java)
            .getSaasPassengerFlowList(SaasPassengerFlowRequest(1, PAGE_SIZE)).toObservable()
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                dismissWaitingDialog()
                // A null data or alarm list becomes an empty list, so the empty view below still
                // shows. The items are copied into a new ArrayList before the adapter gets them.
                adapter.setItems(ArrayList(it.data?.alarmList.orEmpty()))
                view.findViewById<View>(R.id.passenger_flow_empty).visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            }, {
                dismissWaitingDialog()
                // On failure the adapter is left untouched and only a generic failure toast is
                // shown.
                showToast(R.string.hc_public_operational_fail)
            })
    }

    override fun onDestroyView() {
        load?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Only page 1 of this size is requested, and no further pages are loaded.
         */
        private const val PAGE_SIZE = 20
    }
}
