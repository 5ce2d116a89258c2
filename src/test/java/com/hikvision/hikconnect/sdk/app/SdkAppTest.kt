/*
 * Checks three base pieces of the app layer under Robolectric: BaseActivity's waiting dialog,
 * BaseRecycleViewAdapter's item list, and BasePresenter's link to its activity's lifecycle. The
 * dialog is one instance, reused by every show and closed by dismiss or by destroying the
 * activity. The adapter keeps its own copy of each list passed to setItems and redraws once the
 * main looper runs. The presenter gets resume and stop callbacks from the activity, and destroying
 * the activity disposes the subscriptions made through subscribe.
 */
package com.hikvision.hikconnect.sdk.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import io.reactivex.observers.TestObserver
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SdkAppTest {

    @Test
    fun waitingDialogShowsOnceAndClosesOnDismissOrDestroy() {
        val controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val activity = controller.get()

        activity.showWaitingDialog()
        val dialog = ShadowDialog.getLatestDialog()
        activity.showWaitingDialog("Saving")
        // A second show, even with a message, reuses the dialog already showing rather than
        // opening another.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertTrue(dialog.isShowing)
        // Not cancelable, so back or a touch outside cannot close it.
        assertFalse(shadowOf(dialog).isCancelable)

        activity.dismissWaitingDialog()
        assertFalse(dialog.isShowing)

        activity.showWaitingDialog()
        // Showing again after dismiss brings back the same dialog object.
        assertTrue(dialog.isShowing)
        controller.pause().stop().destroy()
        // Destroying the activity closes a dialog that is still showing.
        assertFalse(dialog.isShowing)
    }

    private class NameAdapter : BaseRecycleViewAdapter<String>() {
        /**
         * createItemView and bindItem are the two hooks the adapter calls to build and fill each
         * row.
         */
        override fun createItemView(parent: ViewGroup, viewType: Int): View = TextView(parent.context)
        override fun bindItem(holder: ViewHolder, position: Int, viewType: Int) {
            (holder.itemView as TextView).text = items[position]
        }
    }

    @Test
    fun adapterShowsACopyOfTheItemsSetLast() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = NameAdapter()
        list.adapter = adapter
        activity.setContentView(list)

        val names = arrayListOf("a", "b", "c")
        adapter.setItems(names)
        // Clearing the caller's list afterwards leaves the adapter's rows intact, because setItems
        // kept a copy.
        names.clear()
        // Layout and the row refresh run on the main looper, so it is idled before children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list.childCount)
        assertEquals("c", (list.getChildAt(2) as TextView).text)

        adapter.setItems(arrayListOf("d"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("d"), adapter.items)
        assertEquals("d", (list.getChildAt(0) as TextView).text)
        // A later setItems replaces the whole list, so one row is left.
        assertEquals(1, list.childCount)
    }

    @Test
    fun presenterFollowsItsViewsLifecycleAndItsSubscriptionsEndWithIt() {
        val controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val events = ArrayList<String>()
        val presenter = object : BasePresenter(controller.get()) {
            override fun onResume() {
                events.add("resume")
            }

            override fun onStop() {
                events.add("stop")
            }
        }
        val results = PublishSubject.create<Int>()
        val observer = TestObserver<Int>()
        // The observer is tied to the presenter here, so its subscription ends with the presenter.
        presenter.subscribe(results, observer)

        results.onNext(1)
        // Values are delivered on the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        observer.assertValues(1)

        controller.pause().stop().destroy()
        // setup had resumed the activity before the presenter existed, yet onResume still ran
        // once; onStop ran on stop.
        assertEquals(listOf("resume", "stop"), events)
        // No observers are left, so the subscription was disposed on destroy.
        assertFalse(results.hasObservers())
    }
}
