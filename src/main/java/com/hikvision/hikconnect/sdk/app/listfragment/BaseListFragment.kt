package com.hikvision.hikconnect.sdk.app.listfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.library.view.LoadingContentLayout
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.LoadingLayoutCreator

/**
 * A page that shows a list loaded by its presenter: pulling from the top reloads it, pulling from
 * the bottom loads more. initViews picks the page's loadingContentLayout and pullToRefreshView.
 */
abstract class BaseListFragment<T> : BaseFragment() {

    var loadingContentLayout: LoadingContentLayout? = null
    var pullToRefreshView: PullToRefreshRecyclerView? = null

    val presenterLazy = lazy { createPresenter() }
    private val adapter by lazy { createAdapter() }

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun createPresenter(): BasePresenter

    abstract fun createAdapter(): BaseRecycleViewAdapter<T>

    /** isRefresh: reload from the start; false: load the next items. */
    abstract fun loadData(isRefresh: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        pullToRefreshView?.run {
            setLoadingLayoutCreator(LoadingLayoutCreator())
            refreshableView?.layoutManager = LinearLayoutManager(context)
            refreshableView?.adapter = adapter
            setOnRefreshListener { _, isHeader -> loadData(isHeader) }
        }
        loadingContentLayout?.let { it.showState(it.loadingView) }
        loadingContentLayout?.retryListener = View.OnClickListener {
            loadingContentLayout?.let { it.showState(it.loadingView) }
            loadData(true)
        }
    }

    /**
     * Shows loaded items: appended when isLoadMore, else in place of the list. hasMore keeps the
     * footer's "load more" on. An empty first page shows the empty state.
     */
    fun onDataLoaded(items: List<T>, isLoadMore: Boolean, hasMore: Boolean) {
        pullToRefreshView?.onRefreshComplete()
        val all = ArrayList<T>()
        if (isLoadMore) {
            all.addAll(adapter.items)
        }
        all.addAll(items)
        adapter.setItems(all)
        pullToRefreshView?.footerRefreshEnabled = hasMore
        loadingContentLayout?.let { it.showState(if (all.isEmpty()) it.emptyState else it.contentState) }
    }

    /** A failed load: the empty state, with its retry button reloading. */
    fun showError() {
        pullToRefreshView?.onRefreshComplete()
        loadingContentLayout?.let { it.showState(it.emptyState) }
    }
}
