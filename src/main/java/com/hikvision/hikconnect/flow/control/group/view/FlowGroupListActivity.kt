/*
 * Shows the flow group list and its report in a pull-to-refresh RecyclerView.
 * FlowGroupListPresenter loads the data and calls back showGroupList, showReportDetail or
 * showError. Each callback replaces or edits uiDataList, which the adapter is bound to, before it
 * notifies the adapter. A presenter timer is stopped in onCreate and onStop and started again in
 * onRestart, where the list is rebuilt from FlowGroupManager's cache instead of being reloaded.
 */
package com.hikvision.hikconnect.flow.control.group.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupReportModel
import com.hikvision.hikconnect.flow.control.group.presenter.FlowGroupListPresenter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AgreeClickListener
import unnamed.FlowGroupItemClickListener
import unnamed.FlowGroupItemDecoration
import unnamed.FlowGroupListAdapter
import unnamed.FlowGroupListView
import com.hikvision.hikconnect.convergence.page.ConvergenceLoadingLayoutCreator as FlowGroupLoadingLayoutCreator
import unnamed.FlowGroupManager
import unnamed.FlowGroupRefreshListener

class FlowGroupListActivity : BaseActivity(), FlowGroupListView {
    private lateinit var pullToRefreshLayout: PullToRefreshRecyclerView
    /**
     * The adapter holds this same list, so it must be changed in place, never reassigned, and each
     * change must be followed by a notify call.
     */
    private val uiDataList = ArrayList<Any>()
    /**
     * Created on first use, which is in onCreate after the layout is set.
     */
    val presenter by lazy {
        FlowGroupListPresenter(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation follows the global Constant.isLandscape flag, not the device sensor.
        requestedOrientation = if (Constant.isLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_flow_group_list)
        findViewById<TitleBar>(R.id.title_bar).setTitle(getString(R.string.flow_c_statistics))
        findViewById<TitleBar>(R.id.title_bar).addButton(
            findViewById<TitleBar>(R.id.title_bar).leftButton, 0,
            AgreeClickListener(
                this@FlowGroupListActivity,
                7
            )
        )

        pullToRefreshLayout = findViewById(R.id.flow_group_list_rv)
        pullToRefreshLayout.setLoadingLayoutCreator(FlowGroupLoadingLayoutCreator())

        // A pull is handed to FlowGroupRefreshListener, which receives this activity.
        pullToRefreshLayout.setOnRefreshListener(FlowGroupRefreshListener(this))
        // 设置在顶部下拉刷新
        pullToRefreshLayout.mode = IPullToRefresh.Mode.PULL_FROM_START
        val recyclerView =
            pullToRefreshLayout.refreshableView!!
        recyclerView.adapter =
            FlowGroupListAdapter(uiDataList, FlowGroupItemClickListener(this, recyclerView))
        // Linear layout; the next line turns off change animations, so notifyItemChanged on the
        // report row updates without a cross-fade.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(FlowGroupItemDecoration(recyclerView))

        presenter.apply {
            // Any running timer is stopped before the first load; isFirst true with isRefresh
            // false marks the initial load, and the report is requested separately.
            stopTimer()
            loadGroupList(isFirst = true, isRefresh = false)
            loadReport()
        }
    }

    override fun onRestart() {
        super.onRestart()
        presenter.apply {
            // Rows are rebuilt from the groups already cached in FlowGroupManager rather than
            // fetched again, then the timer that onStop stopped is started.
            val sortedGroupList = convertToUiList(FlowGroupManager.getGroupList())
            view.showGroupList(sortedGroupList)
            startTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.stopTimer()
    }

    override fun showGroupList(showList: List<Any>) {
        // The refresh spinner is ended before the rows are replaced.
        pullToRefreshLayout.onRefreshComplete()
        uiDataList.clear()
        uiDataList.addAll(showList)
        pullToRefreshLayout.refreshableView?.adapter?.notifyDataSetChanged()
        pullToRefreshLayout.footerRefreshEnabled = false
    }

    override fun showReportDetail(showData: String) {
        // The report must be a FlowGroupReportModel in row 0; if the list is empty or row 0 has
        // another type, the detail is dropped, and only row 0 is redrawn.
        if (uiDataList.size > 0) {
            val data = uiDataList[0]
            if (data is FlowGroupReportModel) {
                data.reportDetail = showData
                pullToRefreshLayout.refreshableView?.adapter?.notifyItemChanged(0)
            }
        }
    }

    override fun showError(errorMsg: String) {
        // The spinner is ended so a failed pull does not keep spinning, then the message is shown
        // as a toast.
        pullToRefreshLayout.onRefreshComplete()
        showToast(errorMsg)
    }

    companion object {
        const val defaultCode = 0
    }
}
