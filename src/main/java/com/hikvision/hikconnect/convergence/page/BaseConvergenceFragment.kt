/*
 * Base for convergence fragments that show their content in a pull-to-refresh scroll view. Every
 * subclass gets the same layout and header/footer styles, and supplies refreshData, which is
 * called on each pull.
 */
package com.hikvision.hikconnect.convergence.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.sdk.app.BaseFragment
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes

abstract class BaseConvergenceFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ConvergenceLayoutRes.fragment_convergence, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips the whole setup if the layout has no view with this id.
        getView()?.findViewById<PullToRefreshScrollView>(ConvergenceIdRes.pull_sv_convergence)?.apply {
            setLoadingLayoutCreator(ConvergenceLoadingLayoutCreator())
            // The refresh flag is passed as fromCache, and onRefreshComplete runs as soon as
            // refreshData returns, so the indicator closes without waiting for any asynchronous
            // work that refreshData starts.
            setOnRefreshListener { _, refresh ->
                refreshData(refresh)
                requireView().findViewById<PullToRefreshScrollView>(ConvergenceIdRes.pull_sv_convergence).onRefreshComplete()
            }
            // Only a pull from the top triggers a refresh, so the footer layout from the creator
            // is not used for pulling.
            mode = IPullToRefresh.Mode.PULL_FROM_START
        }
    }

    /**
     * 刷新数据
     */
    abstract fun refreshData(fromCache: Boolean)
}
