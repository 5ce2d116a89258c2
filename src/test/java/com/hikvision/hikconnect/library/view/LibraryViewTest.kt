/*
 * Robolectric tests of the pull-to-refresh list and the title bar, sharing one activity per test
 * instance. Each pull test builds a fresh PullToRefreshRecyclerView through pullToRefreshList and
 * drives it with synthetic touches through touch. It then calls runUntil, which pumps the main
 * looper against the wall clock until the scroll animation settles. Together the tests walk the
 * header through PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING and back to RESET, and check that
 * the header flag cannot be switched off mid-refresh. The title bar test checks that its right
 * button runs its listener and that its back button finishes the activity.
 */
package com.hikvision.hikconnect.library.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LoadingLayoutCreator

@RunWith(RobolectricTestRunner::class)
class LibraryViewTest {

    /**
     * JUnit makes a new test class instance for each test method, so each test gets its own
     * freshly set-up activity; every helper below replaces its content view.
     */
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    private class NumberAdapter : BaseRecycleViewAdapter<Int>() {
        // Every row is a plain TextView with a fixed height of 60 px, so the list's size depends
        // only on the item count.
        override fun createItemView(parent: ViewGroup, viewType: Int): View = TextView(parent.context).apply { height = 60 }
        override fun bindItem(holder: ViewHolder, position: Int, viewType: Int) {
            (holder.itemView as TextView).text = items[position].toString()
        }
    }

    /** A list of 30 rows at its top, with the app's default header, shown in the activity. */
    private fun pullToRefreshList(): PullToRefreshRecyclerView {
        // The attribute set is empty, so the view starts from its defaults before the calls below
        // configure it.
        val view = PullToRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build())
        view.setLoadingLayoutCreator(LoadingLayoutCreator())
        // Only the start (top) edge pulls, which is why the refresh listener in these tests is
        // expected to report true for the header.
        view.mode = IPullToRefresh.Mode.PULL_FROM_START
        view.refreshableView!!.layoutManager = LinearLayoutManager(activity)
        view.refreshableView!!.adapter = NumberAdapter().apply { setItems(ArrayList((1..30).toList())) }
        activity.setContentView(view)
        // Idling the main looper lets layout and posted work finish before any touch is sent.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun touch(view: View, action: Int, y: Float) {
        // Down time and event time are the same instant and x is fixed at 50, so only y differs
        // between the touches of one gesture.
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 50f, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Runs the main looper until done() holds; the scroll animation runs on the wall clock. */
    private fun runUntil(done: () -> Boolean) {
        // The loop gives up after 3000 ms without failing; the assertion that follows the call is
        // what reports a timeout.
        val end = System.currentTimeMillis() + 3000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass advances the looper by one 16 ms frame and then sleeps 5 ms, so animations
            // timed by the real clock can also progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    @Test
    fun pullReleaseRefreshesFromTheHeaderUntilComplete() {
        val view = pullToRefreshList()
        val refreshes = ArrayList<Boolean>()
        view.setOnRefreshListener { _, isHeader -> refreshes.add(isHeader) }

        touch(view, MotionEvent.ACTION_DOWN, 100f)
        // Two moves of 30 px each pull the list 60 px below the down point, which is still short
        // of a refresh.
        touch(view, MotionEvent.ACTION_MOVE, 130f)
        touch(view, MotionEvent.ACTION_MOVE, 160f)
        assertEquals(IPullToRefresh.State.PULL_TO_REFRESH, view.state)
        // A jump to y 400 is a 300 px pull, enough to arm the refresh; a negative scrollY means
        // the header is showing above the list.
        touch(view, MotionEvent.ACTION_MOVE, 400f)
        assertEquals(IPullToRefresh.State.RELEASE_TO_REFRESH, view.state)
        assertTrue(view.scrollY < 0)
        touch(view, MotionEvent.ACTION_UP, 400f)

        assertEquals(IPullToRefresh.State.REFRESHING, view.state)
        // The listener is not called at once on release, so the test waits for it.
        runUntil { refreshes.isNotEmpty() }
        assertEquals(listOf(true), refreshes)
        // While refreshing, the list is held with the whole header shown.
        assertEquals(-view.headerSize, view.scrollY)

        // Completing the refresh moves the state to RESET at once, but the scroll back to 0 is
        // animated, hence the wait.
        view.onRefreshComplete()
        assertEquals(IPullToRefresh.State.RESET, view.state)
        runUntil { view.scrollY == 0 }
        assertEquals(0, view.scrollY)
    }

    @Test
    fun pullBelowTheHeaderSizeDoesNotRefresh() {
        val view = pullToRefreshList()
        val refreshes = ArrayList<Boolean>()
        view.setOnRefreshListener { _, isHeader -> refreshes.add(isHeader) }

        touch(view, MotionEvent.ACTION_DOWN, 100f)
        touch(view, MotionEvent.ACTION_MOVE, 130f)
        touch(view, MotionEvent.ACTION_MOVE, 160f)
        // Releasing after only the 60 px pull goes straight to RESET with no callback.
        touch(view, MotionEvent.ACTION_UP, 160f)

        assertEquals(IPullToRefresh.State.RESET, view.state)
        runUntil { view.scrollY == 0 }
        assertEquals(0, view.scrollY)
        assertTrue(refreshes.isEmpty())
    }

    @Test
    fun headerRefreshCannotBeTurnedOffWhileRefreshingAndTheRefreshStillCompletes() {
        val view = pullToRefreshList()
        // A refresh started from code shows as MANUAL_REFRESHING rather than REFRESHING.
        view.setRefreshing(false)
        assertEquals(IPullToRefresh.State.MANUAL_REFRESHING, view.state)

        // The setter throws while a refresh is running and leaves the flag true; it only works
        // again after onRefreshComplete.
        assertThrows(RuntimeException::class.java) { view.headerRefreshEnabled = false }
        assertTrue(view.headerRefreshEnabled)

        view.onRefreshComplete()
        assertEquals(IPullToRefresh.State.RESET, view.state)
        view.headerRefreshEnabled = false
        assertFalse(view.headerRefreshEnabled)
    }

    @Test
    fun titleBarButtonsCallBack() {
        val titleBar = TitleBar(activity)
        activity.setContentView(titleBar)
        titleBar.setTitle(R.string.app_name)
        var saved = 0
        // The button added here is the one found below by the id title_bar_right_save.
        titleBar.addRightButton(R.drawable.title_bar_back, View.OnClickListener { saved++ })
        // The back button becomes child 0 of leftLayout, and a click on it finishes the activity.
        titleBar.addBackButton()

        activity.findViewById<View>(R.id.title_bar_right_save).performClick()
        assertEquals(1, saved)
        assertFalse(activity.isFinishing)
        titleBar.leftLayout.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }
}
