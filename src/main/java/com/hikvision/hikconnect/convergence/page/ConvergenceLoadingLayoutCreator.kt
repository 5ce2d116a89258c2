/*
 * Supplies the loading views for pull-to-refresh lists: a header that hides the time, or a plain
 * footer.
 */
package com.hikvision.hikconnect.convergence.page

import android.content.Context
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader
import unnamed.LoadingLayout

class ConvergenceLoadingLayoutCreator: PullToRefreshBase.LoadingLayoutCreator() {
    override fun createLoadingLayout(
        context: Context,
        isHeader: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout {
        // Header requests get the NO_TIME header style, and all other requests get the NORMAL
        // footer style, whatever the orientation.
        return if (isHeader) {
            PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        } else {
            PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
        }
    }
}
