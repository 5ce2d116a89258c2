package unnamed

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/**
 * Over-scrolls of a pull-to-refresh list: a fling that runs past an edge while no refresh is
 * going on brings the header or footer back to rest.
 */
object OverScrollHandler {

    @JvmStatic
    fun handleOverScroll(view: PullToRefreshBase<*>, deltaX: Int, scrollX: Int, deltaY: Int, scrollY: Int, isTouchEvent: Boolean) {
        if (!isTouchEvent && !view.isRefreshing()) {
            view.smoothScrollTo(0)
        }
    }
}
