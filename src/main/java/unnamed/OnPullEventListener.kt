package unnamed

import android.view.View
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/**
 * Told of every state change of a pull-to-refresh view, with the side being pulled.
 */
interface OnPullEventListener<T : View> {
    fun onPullEvent(refreshView: PullToRefreshBase<T>, state: IPullToRefresh.State, direction: IPullToRefresh.Mode)
}
