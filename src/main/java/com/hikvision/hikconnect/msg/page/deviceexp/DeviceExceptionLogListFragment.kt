/*
 * Shows a pull-to-refresh list of device exception logs for the device serials passed in the
 * fragment arguments, and acts as the view that DeviceExceptionLogPresenter calls back into.
 * onViewCreated builds the presenter, list, adapter and divider decoration, then asks for page one
 * if there are serials. Results come back through onRefreshSuccess/onRefreshError for a first page
 * and onLoadMoreSuccess/onLoadMoreError for later pages. Each callback switches between
 * progress_loading, refresh_layout and no_record_view and turns the footer on or off. hasLoaded
 * makes sure the argument serials are read and the first request is sent only once per fragment
 * instance, even if the view is recreated.
 */
package com.hikvision.hikconnect.msg.page.deviceexp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.msg.model.UIDeviceExpLogInfo

import kotlinx.android.synthetic.main.device_exception_recordlist_page.*

import unnamed.CollectionUtils
import unnamed.CountDownConsumer
import unnamed.DeviceExpLogAdapter
import unnamed.DeviceExceptionLogView
import unnamed.DividerDecorationBuilder
import unnamed.FirstItemVisibleListener
import unnamed.LoadingLayoutCreator
import unnamed.LogScrollListener
import unnamed.Logger
import unnamed.OnLogRefreshListener
import unnamed.ColorResIds
import unnamed.LayoutResIds
import unnamed.RetryClickListener

class DeviceExceptionLogListFragment : BaseMessageListFragment<UIDeviceExpLogInfo>(),
    DeviceExceptionLogView {

    companion object {
        const val DEFAULT_INDEX: Int = 0

    }
    /**
     * Replaced with a new presenter each time the view is created; it is only non-null after
     * onViewCreated.
     */
    var presenter: DeviceExceptionLogPresenter? = null
    private var adapter: DeviceExpLogAdapter? = null
    /**
     * Becomes true at the end of the first onViewCreated and is never reset, so later view
     * recreations skip the argument copy and the initial request.
     */
    private var hasLoaded: Boolean = false
    /**
     * Filled once from the "deviceSerials" argument and passed unchanged to every presenter
     * request.
     */
    val deviceSerials:MutableList<String> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            LayoutResIds.device_exception_recordlist_page,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = DeviceExceptionLogPresenter(this)
        // orEmpty covers both a missing arguments bundle and an absent key, leaving the list
        // empty, which leads to the no-record view below.
        if (!this.hasLoaded) deviceSerials.addAll(arguments?.getStringArrayList("deviceSerials").orEmpty())
        device_exception_log_list?.setLoadingLayoutCreator(LoadingLayoutCreator())
        device_exception_log_list?.mode = IPullToRefresh.Mode.BOTH
        device_exception_log_list?.setOnRefreshListener(OnLogRefreshListener(this))
        device_exception_log_list?.setFirstItemVisibleListener(FirstItemVisibleListener(this))
        Logger.d("LinkageRecordListFragment","$this" + "initData: ")
        // Each colour and text size is written both to the builder field and to the matching
        // paint, so the drawn divider uses the same values; height and padding are converted from
        // dp and text size from sp.
        val builder = DividerDecorationBuilder(CountDownConsumer(this,28),null)
        builder.backgroundColor = resources.getColor(ColorResIds.black_white_bg)
        builder.backgroundPaint.color = builder.backgroundColor
        builder.dividerHeight = DensityUtil.dp2px(context, 35f)
        builder.textColor = resources.getColor(ColorResIds.c13)
        builder.textPaint.color = builder.textColor
        builder.textSize = DensityUtil.sp2px(context, 15f)
        builder.textPaint.textSize = builder.textSize.toFloat()
        builder.textPaddingLeft = DensityUtil.dp2px(context, 10f)
        // The cast throws if the refreshable view is not a RecyclerView, so the list widget in the
        // layout must wrap one.
        val recyclerView = device_exception_log_list?.refreshableView as RecyclerView
        adapter = DeviceExpLogAdapter(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(builder)
        recyclerView.addOnScrollListener(LogScrollListener())
        retry_button?.setOnClickListener(RetryClickListener(this, 16))
        // First load only: with serials, show the spinner and request page one as a refresh; with
        // none, show the empty view and send no request.
        if (!this.hasLoaded) {
            if (deviceSerials.isNotEmpty()) {
                showLoading()
                presenter!!.requestLogs(true, deviceSerials)
            } else {
                refresh_layout?.visibility = LinearLayout.GONE
                no_record_view?.visibility = LinearLayout.VISIBLE
            }
        }
        this.hasLoaded = true
    }

    override fun onRefreshError() {
        // Callbacks that arrive after the fragment is no longer visible are dropped, so the views
        // are not touched then.
        if (!isVisible) return
        device_exception_log_list?.onRefreshComplete()
        // A failed refresh clears the rows already shown instead of keeping stale data.
        adapter!!.replaceData(ArrayList())
        progress_loading?.visibility = ProgressBar.GONE
        refresh_layout?.visibility = LinearLayout.VISIBLE
        no_record_view?.visibility = LinearLayout.GONE
    }

    override fun onRefreshSuccess(records: List<UIDeviceExpLogInfo>) {
        if (!isVisible) return
        device_exception_log_list?.onRefreshComplete()
        progress_loading?.visibility = ProgressBar.GONE

        // An empty first page goes straight to the no-record view and leaves the adapter's
        // previous contents in place.
        if (records.isEmpty()) {
            refresh_layout?.visibility = LinearLayout.GONE
            no_record_view?.visibility = LinearLayout.VISIBLE
        } else {
            adapter!!.replaceData(records)
            refresh_layout?.visibility = LinearLayout.GONE
            no_record_view?.visibility = LinearLayout.GONE
            // 15 is the presenter's page size, so a full page leaves "load more" on; for example,
            // 15 rows enable the footer and 9 rows disable it.
            device_exception_log_list?.footerRefreshEnabled = records.size >= 15
        }
    }

    /**
     * Uses the synthetic views without null checks, so it must only run while the view exists, as
     * it does from onViewCreated.
     */
    private fun showLoading() {
        progress_loading.visibility = ProgressBar.VISIBLE
        refresh_layout.visibility = LinearLayout.GONE
        no_record_view.visibility = LinearLayout.GONE
    }

    override fun onLoadMoreSuccess(records: List<UIDeviceExpLogInfo>) {
        if (!isVisible) return
        Logger.d("LinkageRecordListFragment","getMoreDeviceExpLogsSuccess list:${records.size}")
        val adapter = this.adapter!!
        // New rows are appended to the adapter's existing list; an empty page adds nothing but
        // still ends the refresh, and since 0 < 15 it turns the footer off.
        if (!CollectionUtils.isEmpty(records)) {
            adapter.items.addAll(records)
            adapter.notifyDataSetChanged()
        }
        device_exception_log_list?.onRefreshComplete()
        device_exception_log_list?.footerRefreshEnabled = records.size >= 15
    }

    override fun onLoadMoreError() {
        if (!isVisible) return
        device_exception_log_list?.onRefreshComplete()
        // After a failed page load the footer stays on so the user can pull again, and the
        // presenter then asks for the same page.
        device_exception_log_list?.footerRefreshEnabled = true
    }

}
