package com.hikvision.hikconnect.flow.control.group.presenter

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupEntity
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupReportModel
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSAccountInfoRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.FlowGroupListView
import unnamed.FlowGroupManager

/**
 * The passenger flow groups of the account's sites: loads them (and the report over them, one
 * request after the other), keeps them in FlowGroupManager and reloads them every 30 s while the
 * timer runs.
 */
class FlowGroupListPresenter(val view: FlowGroupListView) : BasePresenter(view) {

    private val api by lazy { RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java) }
    private val handler = Handler(Looper.getMainLooper())
    private val tick = Runnable { loadGroupList(isFirst = false, isRefresh = false) }

    private fun groups(): Observable<List<FlowGroupEntity>> =
        api.getSaasPeopleCountingGroups(SaaSAccountInfoRequest()).rxResult().map { it.data.orEmpty() }
            .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())

    fun loadGroupList(isFirst: Boolean, isRefresh: Boolean) {
        if (isFirst) view.showWaitingDialog()
        addDisposable(groups().subscribe({
            if (isFirst) view.dismissWaitingDialog()
            FlowGroupManager.setGroupList(it)
            view.showGroupList(convertToUiList(it))
            startTimer()
        }, {
            if (isFirst) view.dismissWaitingDialog()
            if (!isFirst && !isRefresh) startTimer()
            view.showError(it.message ?: "")
        }))
    }

    /** The report: how many people are on all sites now. */
    fun loadReport() {
        addDisposable(groups().subscribe({ list ->
            view.showReportDetail((view as android.content.Context).getString(R.string.flow_report_detail, list.sumOf { it.currentNum }, list.size))
        }, {}))
    }

    /** The report row, then the groups by name. */
    fun convertToUiList(groups: List<FlowGroupEntity>): List<Any> = listOf<Any>(FlowGroupReportModel()) + groups.sortedBy { it.groupName }

    fun startTimer() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 30000L)
    }

    fun stopTimer() = handler.removeCallbacks(tick)

    override fun onDestroy() {
        stopTimer()
        super.onDestroy()
    }
}
