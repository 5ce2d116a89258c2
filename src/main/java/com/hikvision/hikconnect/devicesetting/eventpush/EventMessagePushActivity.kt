/*
 * Lets the user pick which access-control event types are checked for a device, from a fixed list
 * of event ids and labels. onCreate reads the device serial, wires the title bar and save button,
 * sets up the list, shows the waiting dialog and runs an EventMessageQuery on its own executor.
 * The query's callback wraps the presenter. Results come back through the view interface methods,
 * and each of them dismisses the dialog. setEventIds sets checked flags in place on the same items
 * the adapter shows, then refreshes the list.
 */
package com.hikvision.hikconnect.devicesetting.eventpush

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AreaIdRes
import unnamed.EventMessageCallback
import unnamed.EventMessageQuery
import unnamed.EventTypeAdapter
import unnamed.EventTypeAdapter.Item
import unnamed.GoSetWifiClickListener
import unnamed.IEventMessagePushView
import unnamed.LayoutRes
import unnamed.SaveClickListener
import unnamed.StringRes

class EventMessagePushActivity : BaseActivity(), IEventMessagePushView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created on first access, which happens in onCreate when the query callback is built.
     */
    private val presenter by lazy {
        EventMessagePushPresenter(this)
    }

    /**
     * Assigned in onCreate before anything reads it; it falls back to an empty string when the
     * intent has no device extra.
     */
    lateinit var deviceSerial: String

    /**
     * The list order is the display order. The adapter holds this same list instance, so changes
     * to an item's checked flag appear after a notify.
     */
    val eventTypes = arrayListOf(
        Item(1028, StringRes.entrance_event_type_1028),
        Item(1029, StringRes.entrance_event_type_1029),
        Item(1032, StringRes.entrance_event_type_1032),
        Item(1033, StringRes.entrance_event_type_1033),
        Item(1034, StringRes.entrance_event_type_1034),
        Item(1035, StringRes.entrance_event_type_1035),
        Item(1036, StringRes.entrance_event_type_1036),
        Item(1090, StringRes.entrance_event_type_1090),
        Item(10039, StringRes.entrance_event_type_10039),
        Item(11024, StringRes.entrance_event_type_11024),
        Item(11031, StringRes.entrance_event_type_11031),
        Item(11064, StringRes.entrance_event_type_11064),
        Item(11065, StringRes.entrance_event_type_11065),
        Item(20080, StringRes.entrance_event_type_20080),
        Item(20081, StringRes.entrance_event_type_20081),
        Item(20090, StringRes.entrance_event_type_20090),
        Item(20123, StringRes.entrance_event_type_20123),
        Item(20126, StringRes.entrance_event_type_20126),
        Item(21024, StringRes.entrance_event_type_21024),
        Item(21025, StringRes.entrance_event_type_21025),
        Item(21026, StringRes.entrance_event_type_21026),
        Item(21027, StringRes.entrance_event_type_21027),
        Item(21031, StringRes.entrance_event_type_21031),
        Item(21034, StringRes.entrance_event_type_21034),
        Item(30001, StringRes.entrance_event_type_30001),
        Item(30008, StringRes.entrance_event_type_30008),
        Item(30009, StringRes.entrance_event_type_30009),
        Item(30021, StringRes.entrance_event_type_30021),
        Item(30022, StringRes.entrance_event_type_30022),
        Item(30027, StringRes.entrance_event_type_30027),
        Item(30028, StringRes.entrance_event_type_30028),
        Item(30038, StringRes.entrance_event_type_30038),
        Item(30039, StringRes.entrance_event_type_30039),
        Item(30049, StringRes.entrance_event_type_30049)
    )

    /**
     * Built on first access, when it is set on the RecyclerView in onCreate.
     */
    private val adapter by lazy {
        EventTypeAdapter(this, eventTypes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.event_message_push_page)
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: ""
        (findViewById<View>(AreaIdRes.title_bar) as TitleBar).addButton(
            (findViewById<View>(AreaIdRes.title_bar) as TitleBar).backButton,
            0,
            GoSetWifiClickListener(this, 13)
        )
        findViewById<Button>(AreaIdRes.save_button).setOnClickListener(
            SaveClickListener(
                this,
                24
            )
        )
        (findViewById<RecyclerView>(AreaIdRes.list_view).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        findViewById<RecyclerView>(AreaIdRes.list_view).setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        findViewById<RecyclerView>(AreaIdRes.list_view).setAdapter(
            adapter
        )
        // The dialog stays open until one of the result callbacks below dismisses it.
        showWaitingDialog()
        val query = EventMessageQuery(deviceSerial)
        val callback = EventMessageCallback(presenter)
        // The query runs on the query's own mExecutor rather than the calling thread. Its outcome
        // reaches the presenter through EventMessageCallback.
        query.mExecutor.execute(EventMessageQuery.QueryTask(query, callback))
    }

    /**
     * A successful save closes the screen.
     */
    override fun onSaveSuccess() {
        dismissWaitingDialog()
        finish()
    }

    override fun showSaveFailed() {
        dismissWaitingDialog()
        showToast(StringRes.hc_public_operational_fail)
    }

    override fun setEventIds(eventIds: List<Int>) {
        dismissWaitingDialog()
        // Each item is checked exactly when its id is in eventIds. Ids with no matching item are
        // ignored, and an empty list unchecks every row.
        for (item in eventTypes) {
            item.checked = eventIds.contains(item.eventId)
        }
        // A full refresh, because any number of rows may have changed.
        adapter.notifyDataSetChanged()
    }

    override fun showLoadFailed() {
        dismissWaitingDialog()
        showToast(StringRes.hc_public_operational_fail)
    }
}
