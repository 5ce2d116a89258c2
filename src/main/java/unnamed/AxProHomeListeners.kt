package unnamed

import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.hikvision.hikconnect.alarmhost.axiom2.home.AXProHomeFragment
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import io.reactivex.functions.Consumer

/** The home's scroll view laid out: pulling to refresh is allowed only at its top. */
class LayoutListener(private val fragment: AXProHomeFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val scroll = fragment.view?.findViewById<com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshNestedScrollView>(R.id.scroll_view) ?: return
        fragment.enablePullRefresh((scroll.refreshableView?.scrollY ?: 0) == 0)
    }
}

/** A swipe of the home's pager selects the matching tab. */
class PageChangeCallback(private val fragment: AXProHomeFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (fragment.view != null) fragment.switchTab(position)
    }
}

/** A pull on the home loads the panel again; on an external device's status page, its status. */
class RefreshListener<T : android.view.View>(private val owner: Any) : OnRefreshListener<T> {
    override fun onRefresh(refreshView: PullToRefreshBase<T>, isHeader: Boolean) {
        // An external device's status page asks the panel again.
        if (owner is com.hikvision.hikconnect.axiom2.external.BaseExtStatusActivity) return owner.initViews()
        val fragment = owner as AXProHomeFragment
        val context = fragment.context ?: return
        AXProHomeFragment.refreshHome(fragment, context)
    }
}

/** The panel's cached answers are read again: the home loads the panel and its cloud users. */
class RefreshConsumer(private val fragment: AXProHomeFragment) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        fragment.dismissWaitingDialog()
        val context = fragment.context ?: return
        if (fragment.view != null) AXProHomeFragment.refreshHome(fragment, context)
        if (fragment.view != null) fragment.loadCloudUserManage()
    }
}
