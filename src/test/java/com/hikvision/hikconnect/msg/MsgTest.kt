/*
 * Covers the message module's pages and helpers against CloudStandIn: the event list in the main
 * page's message tab, alarm read and delete, EventBus-driven list updates, the calling list with
 * paging and a day filter, and the device exception list with retry. It also covers operate-log
 * date titles, the pyronix list, the image preview, and the rules in FilterInfo,
 * ExceptionEventType, AlarmHostMsgType, Ax2DetectorTypeEnum and the pull-to-refresh list. Each
 * test signs in a random account, so seeded messages belong to it alone, and serial() gives fresh
 * device serials. Pages run in real activities, and waitFor lets background requests finish before
 * the lists are read.
 */
package com.hikvision.hikconnect.msg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.constant.AlarmHostMsgType
import com.hikvision.hikconnect.msg.api.constant.Ax2DetectorTypeEnum
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.msg.base.MyPullToRefreshRecyclerView
import com.hikvision.hikconnect.msg.model.FilterInfo
import com.hikvision.hikconnect.msg.page.MainMessageFragment
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListActivity
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListFragment
import com.hikvision.hikconnect.msg.page.deviceexp.DeviceExceptionLogListFragment
import com.hikvision.hikconnect.msg.page.deviceexp.ExceptionEventType
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment
import com.hikvision.hikconnect.msg.page.operatelog.OperateLogAdapter
import com.hikvision.hikconnect.msg.page.operatelog.OperateLogPresenter
import com.hikvision.hikconnect.msg.page.pyronix.PyronixMessageListActivity
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.eventbus.DeleteAllAlarmMessageEvent
import com.hikvision.hikconnect.sdk.eventbus.RefreshMessageEvent
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.BitmapResources
import unnamed.MessageDetailEvent
import unnamed.OperateLogView
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MsgTest {

    private lateinit var account: String

    @Before
    fun signIn() {
        // Points the app at the started cloud first, then installs the new account's session in
        // YSNetSDK. Tests that need failing requests later replace the session with an empty
        // string.
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        account = "u" + UUID.randomUUID()
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn(account))
    }

    /**
     * "D" plus eight random UUID characters, so devices seeded by different tests never share a
     * serial.
     */
    private fun serial() = "D" + UUID.randomUUID().toString().take(8)

    /** Lets background requests answer and the main thread deliver (and its clock run) until done. */
    private fun waitFor(done: () -> Boolean) {
        // At most 300 rounds, about 15 s of looper time and 3 s of real sleep, before it throws
        // "timed out".
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * The arguments must be set before the add, since the fragment may read them as it is created.
     * commitNow makes requireView usable as soon as this returns.
     */
    private fun host(fragment: Fragment, arguments: Bundle? = null): BaseActivity {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        fragment.arguments = arguments
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /**
     * A measure and layout pass at 480 by 4000 px makes the RecyclerView bind its rows. Only rows
     * that fit in that height are bound and read, each by the TextView with textId.
     */
    private fun rows(list: RecyclerView, textId: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
    }

    /**
     * refreshableView is the RecyclerView inside the pull-to-refresh wrapper, and rows are read by
     * their title text.
     */
    private fun messageRows(fragment: Fragment) =
        rows(fragment.requireView().findViewById<MyPullToRefreshRecyclerView>(R.id.message_list).refreshableView!!, R.id.message_item_title)

    private fun unreadText(fragment: Fragment) = fragment.requireView().findViewById<TextView>(R.id.message_unread_count).text.toString()

    /**
     * The account parameter lets a test seed an alarm for a different account.
     */
    private fun alarm(account: String, serial: String, time: String, pic: String? = null) = CloudStandIn.addMessage(account, "alarm",
        mapOf("deviceSerial" to serial, "channelNo" to 1, "alarmStartTime" to time, "alarmPicUrl" to pic))

    @Test
    fun msgTempApiIsTheProviderOfItsRouteAndGivesTheMessagesPage() {
        val byType = ARouter.getInstance().navigation(IMsgTempApi::class.java)
        assertSame(byType, ARouter.getInstance().build("/MsgTempApi/service").navigation())
        assertTrue(byType.messageFragment is EventMessageListFragment)
    }

    @Test
    fun messagesTabListsTheAccountsAlarmsAndSwitchesPageWithTheLaunchCount() {
        val mine = serial()
        // Two alarms for this account and one for another account; the tab must list only the two.
        alarm(account, mine, "2024-05-01 10:00:00")
        alarm(account, mine, "2024-05-02 10:00:00")
        alarm("someone else", serial(), "2024-05-03 10:00:00")
        // At launch count 0, the tab does not show its own event list; raising the count to 1
        // later turns it on.
        AppConfig.launchCount.set(0)
        val controller = Robolectric.buildActivity(MainTabActivity::class.java).setup()
        controller.get().selectTab(MainTabActivity.TAB_MESSAGE)
        val tab = controller.get().supportFragmentManager.findFragmentByTag(MainTabActivity.TAB_MESSAGE) as MainMessageFragment
        val page = tab.childFragmentManager.findFragmentById(R.id.event_container_layout) as EventMessageListFragment
        waitFor { page.messages.size == 2 }
        // Each row's title is the serial followed by a number in brackets, and both rows read (1).
        assertEquals(listOf("$mine (1)", "$mine (1)"), messageRows(page))
        assertFalse(tab.showingEventList)
        waitFor { unreadText(page) == "Unread: 2" }

        // From the second launch on, the tab shows its own event list.
        AppConfig.launchCount.set(1)
        // The pause and resume pass is what makes the tab pick up the new launchCount before
        // showingEventList is checked.
        controller.pause().resume()
        assertTrue(tab.showingEventList)
    }

    @Test
    fun tappingAnAlarmMarksItReadInTheCloudAndOpensItsPictureLongPressDeletesIt() {
        val mine = serial()
        // The newer alarm has a picture and lands in row 0; the older one has none and lands in
        // row 1.
        val read = alarm(account, mine, "2024-05-02 10:00:00", CloudStandIn.addPicture(png()))
        alarm(account, mine, "2024-05-01 10:00:00")
        val page = EventMessageListFragment()
        val activity = host(page)
        waitFor { unreadText(page) == "Unread: 2" && page.messages.size == 2 }
        val list = page.requireView().findViewById<MyPullToRefreshRecyclerView>(R.id.message_list).refreshableView!!
        // Lays the list out so that getChildAt below finds bound rows.
        rows(list, R.id.message_item_title)

        // Tapping row 0 marks it read, which drops the unread text from 2 to 1, and opens its
        // picture in CommonImagePreviewActivity.
        list.getChildAt(0).performClick()
        waitFor { unreadText(page) == "Unread: 1" }
        assertEquals(read, page.messages.single { page.isRead(it) }.alarmLogId)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(CommonImagePreviewActivity::class.java.name, preview.component!!.className)

        // A long press on row 1 removes the older alarm from the page first. The reload then
        // fetches from the cloud, which must have deleted it too, leaving only the read alarm and
        // "Unread: 0".
        list.getChildAt(1).performLongClick()
        waitFor { page.messages.size == 1 }
        // A new load shows what the cloud kept.
        page.refreshMessages()
        waitFor { unreadText(page) == "Unread: 0" }
        assertEquals(listOf(read), page.messages.map { it.alarmLogId })
    }

    @Test
    fun eventsReachTheMessagesListThroughTheMsgIndex() {
        val mine = serial()
        val first = alarm(account, mine, "2024-05-01 10:00:00")
        val page = EventMessageListFragment()
        host(page)
        waitFor { page.messages.size == 1 }

        alarm(account, mine, "2024-05-02 10:00:00")
        // RefreshMessageEvent makes the page reload, so it picks up the alarm seeded after the
        // first load.
        EventBus.getDefault().post(RefreshMessageEvent())
        waitFor { page.messages.size == 2 }
        // MessageDetailEvent marks the message with that id read, and DeleteAllAlarmMessageEvent
        // empties the list and shows the empty view. Both take effect within post, so these checks
        // need no wait.
        EventBus.getDefault().post(MessageDetailEvent(first))
        assertTrue(page.isRead(page.messages.single { it.alarmLogId == first }))
        EventBus.getDefault().post(DeleteAllAlarmMessageEvent())
        assertTrue(page.messages.isEmpty())
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.message_empty_view).visibility)
    }

    /**
     * linked is stored as relationAlarms, the alarms tied to a call, and may be null for a call
     * without any.
     */
    private fun call(serial: String, time: String, linked: List<Map<String, Any?>>? = null) = CloudStandIn.addMessage(account, "calling",
        mapOf("deviceSerial" to serial, "callingTime" to time, "relationAlarms" to linked))

    /**
     * Starts the calling list activity with the given intent and returns the fragment placed in
     * content_layout.
     */
    private fun callingPage(intent: Intent): CallingMessageListFragment {
        val activity = Robolectric.buildActivity(CallingMessageListActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.content_layout) as CallingMessageListFragment
    }

    @Test
    fun callingListShowsTheCallsOfTheDeviceAskedForWithTheirLinkedAlarms() {
        val door = serial()
        // Two calls for door, one with a single linked alarm, plus one call for another device.
        // Only door's two are listed, newest first.
        call(door, "2024-05-01 09:00:00", listOf(mapOf("alarmLogId" to "a1", "deviceSerial" to door, "alarmStartTime" to "2024-05-01 09:00:01")))
        call(door, "2024-05-01 08:00:00")
        call(serial(), "2024-05-01 10:00:00")
        // The device-id extra limits the list to that serial.
        val page = callingPage(Intent().putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", door))
        waitFor { page.messages.isNotEmpty() }
        // A row with linked alarms adds their count after the serial, and a row without any shows
        // the serial alone.
        assertEquals(listOf("$door, 1 linked alarms", door), messageRows(page))
        assertEquals(listOf("a1"), page.messages[0].relationAlarmExs!!.map { it.alarmLogId })
    }

    @Test
    fun callingListLoadsPagesOfFifteen() {
        val door = serial()
        // 16 calls on May 2 and one on May 1: a page of 15, then the other two.
        (0 until 16).forEach { call(door, "2024-05-02 10:%02d:00".format(it)) }
        call(door, "2024-05-01 23:00:00")
        // With no device extra, all of the account's calls are listed.
        val page = callingPage(Intent())
        waitFor { page.messages.size == 15 }
        // Page 2 fetches the remaining two calls and appends them, giving 15 + 2 = 17, and the
        // last item is the oldest call.
        page.listPresenter!!.loadLogs(2, page.filterInfo)
        waitFor { page.messages.size == 17 }
        assertEquals("2024-05-01 23:00:00", page.messages.last().callingTime)
    }

    @Test
    fun callingListFiltersByDayTakingADayStillAheadAsLastYears() {
        val door = serial()
        // The filter passes only month and day. A month-day still ahead of today cannot be this
        // year's, so it matches the call dated on that day a year earlier.
        val day = SimpleDateFormat("yyyy-MM-dd")
        val now = Calendar.getInstance()
        val yesterday = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
        val tomorrowLastYear = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1); add(Calendar.YEAR, -1) }
        // Three calls: today, yesterday, and tomorrow's month-day one year back. Unfiltered, all
        // three load.
        val today = call(door, day.format(now.time) + " 00:30:00")
        call(door, day.format(yesterday.time) + " 10:00:00")
        val aYearAgo = call(door, day.format(tomorrowLastYear.time) + " 10:00:00")
        val page = callingPage(Intent())
        waitFor { page.messages.size == 3 }

        page.listPresenter!!.loadLogs(1, FilterInfo().apply { setFilter("", SimpleDateFormat("MM-dd").format(now.time)) })
        waitFor { page.messages.size == 1 }
        assertEquals(today, page.messages.single().callingId)
        page.listPresenter!!.loadLogs(1, FilterInfo().apply { setFilter("", SimpleDateFormat("MM-dd").format(tomorrowLastYear.time)) })
        // Waits until the list has moved off today's call, then checks that the single call left
        // is last year's.
        waitFor { page.messages.single().callingId != today }
        assertEquals(aYearAgo, page.messages.single().callingId)
    }

    @Test
    fun callingListWithoutASessionReportsTheCloudsError() {
        // An empty session makes the cloud refuse the request. The page shows the status code 401
        // in its toast and keeps the list empty.
        YSNetSDK.getInstance().setSessionId("")
        val page = callingPage(Intent())
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Loading failed (401)", ShadowToast.getTextOfLatestToast())
        assertTrue(page.messages.isEmpty())
    }

    /**
     * Defaults seed exception type 20 with subtype 3 and dealState 1, and the row text below shows
     * the subtype number.
     */
    private fun exception(serial: String, time: String, type: Int = 20, subType: Int = 3) = CloudStandIn.addMessage(account, "deviceException",
        mapOf("deviceSerial" to serial, "time" to time, "exceptionType" to type, "exceptionSubType" to subType, "dealState" to 1))

    @Test
    fun deviceExceptionListShowsTheAskedDevicesRecordsAndPagesOn() {
        // nvr gets sixteen type-20 records and one type-21 record, and another device gets one.
        // The adapter holds 15 after the first page and 16 after the next.
        val nvr = serial()
        (0 until 16).forEach { exception(nvr, "2024-05-01 10:%02d:00".format(it)) }
        exception(nvr, "2024-05-01 11:00:00", type = 21)
        exception(serial(), "2024-05-01 11:00:00")
        val page = DeviceExceptionLogListFragment()
        // deviceSerials chooses whose records are requested. Without it, the page shows its
        // no-record view, as the last lines of the next test check.
        host(page, Bundle().apply { putStringArrayList("deviceSerials", arrayListOf(nvr)) })
        val list = page.requireView().findViewById<MyPullToRefreshRecyclerView>(R.id.device_exception_log_list)
        val adapter = list.refreshableView!!.adapter!!
        waitFor { adapter.itemCount == 15 }
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.progress_loading).visibility)
        // After a full page of 15, footer loading stays enabled; after the short next page, it is
        // disabled.
        assertTrue(list.footerRefreshEnabled)
        assertEquals("Exception type 3", rows(list.refreshableView!!, R.id.tv_device_exception_type).first())

        // false fetches the next page and appends it, as the count growing from 15 to 16 shows.
        page.presenter!!.requestLogs(false, page.deviceSerials)
        waitFor { adapter.itemCount == 16 }
        assertFalse(list.footerRefreshEnabled)
    }

    @Test
    fun deviceExceptionListOffersRetryAfterAFailureAndShowsNoRecordsWithoutDevices() {
        // With an empty session, the first load fails and the retry layout becomes visible.
        YSNetSDK.getInstance().setSessionId("")
        val nvr = serial()
        exception(nvr, "2024-05-01 10:00:00")
        val page = DeviceExceptionLogListFragment()
        host(page, Bundle().apply { putStringArrayList("deviceSerials", arrayListOf(nvr)) })
        val retry = page.requireView().findViewById<View>(R.id.refresh_layout)
        waitFor { retry.visibility == View.VISIBLE }

        // A valid session is restored before retrying, so the second request succeeds and the
        // retry layout hides.
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn(account))
        page.requireView().findViewById<View>(R.id.retry_button).performClick()
        val adapter = page.requireView().findViewById<MyPullToRefreshRecyclerView>(R.id.device_exception_log_list).refreshableView!!.adapter!!
        waitFor { adapter.itemCount == 1 }
        assertEquals(View.GONE, retry.visibility)

        val none = DeviceExceptionLogListFragment()
        // Hosted without arguments, so there is no device list, and the no-record view is visible
        // at once without waiting.
        host(none)
        assertEquals(View.VISIBLE, none.requireView().findViewById<View>(R.id.no_record_view).visibility)
    }

    @Test
    fun operateLogPutsOneDateTitleBeforeEachDayAcrossPages() {
        // The view callbacks do nothing, since insertDateTitles is called directly and makes no
        // request.
        val presenter = OperateLogPresenter(object : OperateLogView {
            override fun showWaitingDialog() {}
            override fun dismissWaitingDialog() {}
        })
        fun record(time: String) = SaasOperateRecordResp().apply {
            operationTime = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time)!!.time
        }
        // Input is ordered newest first. Four records go in; two date titles and three non-title
        // rows come out, each title placed ahead of its day's rows.
        val first = presenter.insertDateTitles(listOf(record("2024-05-02 10:00"), record("2024-05-02 09:00"), SaasOperateRecordResp(), record("2024-05-01 22:00")))
        assertEquals(listOf("2024-05-02", "", "", "2024-05-01", ""), first.map { it.dateTitleContent })
        assertEquals(listOf(true, false, false, true, false), first.map { it.isDateTitleType })
        // The next page goes on with May 1 without a second title.
        val next = presenter.insertDateTitles(listOf(record("2024-05-01 21:00"), record("2024-04-30 08:00")))
        // The same presenter carries the last titled day between calls, so the output is a record,
        // a 2024-04-30 title, then a record.
        assertEquals(listOf("", "2024-04-30", ""), next.map { it.dateTitleContent })
    }

    @Test
    fun operateLogListsTheRecordsUnderTheirDayWithTheDevicesNameAndTheOperation() {
        val named = serial()
        // named is bound and the device list reloaded, so the adapter can show its name. unknown
        // is never bound, so its serial is shown as it is.
        TestCloud.bind(named, "IPC", "Front door", 1)
        DeviceRepository.getDeviceInfo().remote()
        val unknown = serial()
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm")
        fun record(at: String, serial: String, type: Int) = SaasOperateRecordResp().apply {
            operationTime = time.parse(at)!!.time
            companyName = "Acme"
            deviceSerial = serial
            operationType = type
        }
        val presenter = OperateLogPresenter(object : OperateLogView {
            override fun showWaitingDialog() {}
            override fun dismissWaitingDialog() {}
        })
        val adapter = OperateLogAdapter()
        // Operation type 1 shows as "Live view", while 99 shows as "Other operation".
        adapter.setItems(ArrayList(presenter.insertDateTitles(listOf(record("2024-05-02 14:05", named, 1), record("2024-05-01 09:30", unknown, 99)))))
        val list = RecyclerView(Robolectric.buildActivity(BaseActivity::class.java).setup().get())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // A layout pass binds the rows. Each title row is a single TextView, and each record row
        // is a group of TextViews: company, time, device and operation.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        // Handles only those two row shapes; any other child view fails the cast.
        fun texts(row: View): List<String> = if (row is TextView) listOf(row.text.toString())
            else (0 until (row as android.view.ViewGroup).childCount).map { (row.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf(
            listOf("2024-05-02"), listOf("Acme", "14:05", "Device: Front door", "Operation: Live view"),
            listOf("2024-05-01"), listOf("Acme", "09:30", "Device: $unknown", "Operation: Other operation")),
            (0 until list.childCount).map { texts(list.getChildAt(it)) })
    }

    @Test
    fun pyronixListShowsTheAccountsMessagesAndLongPressDeletesOne() {
        val panel = serial()
        // The newer message is listed first and is the one the long press below removes; kept is
        // the older one.
        CloudStandIn.addMessage(account, "pyronix", mapOf("deviceSerial" to panel, "content" to "Zone 1 alarm", "msgTime" to "2024-05-02 10:00:00"))
        val kept = CloudStandIn.addMessage(account, "pyronix", mapOf("deviceSerial" to panel, "content" to "Armed", "msgTime" to "2024-05-01 10:00:00"))
        val activity = Robolectric.buildActivity(PyronixMessageListActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.content_layout) as BaseMessageListFragment<*>
        waitFor { page.messages.size == 2 }
        assertEquals(listOf("$panel: Zone 1 alarm", "$panel: Armed"), messageRows(page))

        page.requireView().findViewById<MyPullToRefreshRecyclerView>(R.id.message_list).refreshableView!!.getChildAt(0).performLongClick()
        waitFor { page.messages.size == 1 }
        page.refreshMessages()
        // A reload from the cloud confirms the deletion held; the one message left is still
        // unread.
        waitFor { unreadText(page) == "Unread: 1" }
        assertEquals(listOf("$panel: Armed"), messageRows(page))
        assertEquals(kept, (page.messages.single() as com.hikvision.hikconnect.msg.api.model.PyroMsgInfo).msgId)
    }

    /**
     * An 8×8 red PNG, so the preview has real image bytes to decode.
     */
    private fun png(): ByteArray {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    @Test
    fun imagePreviewLoadsThePictureFromTheCloudAndSavesIt() {
        val url = CloudStandIn.addPicture(png())
        val activity = Robolectric.buildActivity(CommonImagePreviewActivity::class.java,
            Intent().putExtra("com.hikvision.hikconnect.EXTRA_URL", url)).setup().get()
        // bitmap is set once the downloaded picture is decoded. The page also turns the status bar
        // black.
        waitFor { activity.bitmap != null }
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_common_image_preview).drawable)
        assertEquals(Color.BLACK, activity.window.statusBarColor)

        // Saving writes exactly one file under the app's external Pictures directory and shows a
        // toast.
        activity.findViewById<View>(R.id.iv_common_image_preview_download).performClick()
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.size)
        activity.findViewById<View>(R.id.iv_back_common_img_preview).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun imagePreviewShowsAHandedOverPictureAndAMissingOneFailsToSave() {
        // The bitmap is handed over through the static previewBitmap. The intent only carries a
        // boolean flag, and the activity shows that same object.
        BitmapResources.previewBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val shown = Robolectric.buildActivity(CommonImagePreviewActivity::class.java,
            Intent().putExtra("com.hikvision.hikconnectEXTRA_IMAGE_BITMAP", true)).setup().get()
        assertSame(BitmapResources.previewBitmap, shown.bitmap)

        // A picture address with nothing stored behind it. The image view still ends up with a
        // drawable, but saving then reports failure.
        val broken = Robolectric.buildActivity(CommonImagePreviewActivity::class.java,
            Intent().putExtra("com.hikvision.hikconnect.EXTRA_URL", CloudStandIn.start() + "/v3/pictures/none")).setup().get()
        waitFor { broken.findViewById<ImageView>(R.id.iv_common_image_preview).drawable != null }
        broken.findViewById<View>(R.id.iv_common_image_preview_download).performClick()
        assertEquals("Saving the image failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun filterAndMessageTypeRules() {
        val filter = FilterInfo()
        // A new FilterInfo is empty, and its date parameter is EMPTY_SELECT.
        assertTrue(filter.isFilterEmpty())
        assertEquals(FilterInfo.EMPTY_SELECT, filter.getFilterDateParam())
        // "-1" (nothing chosen) is the same as the empty filter.
        assertFalse(filter.isFilterChanged(FilterInfo.EMPTY_SELECT, FilterInfo.EMPTY_SELECT))
        assertTrue(filter.isFilterChanged("D1", FilterInfo.EMPTY_SELECT))
        // The device "-1" is stored as "", and a blank date counts as no date, so the filter is
        // empty again.
        filter.setFilter("-1", " ")
        assertEquals("", filter.deviceSerial)
        assertTrue(filter.isFilterEmpty())
        filter.setFilter("D1", "05-02")
        assertTrue(filter.isFilterNotEmpty())
        assertEquals("05-02", filter.getFilterDateParam())

        // -1 has its own string resource, while 7 maps to 0, which is not a valid resource id.
        assertEquals(R.string.kOSCVGEventType_1, ExceptionEventType.findResId(-1))
        assertEquals(0, ExceptionEventType.findResId(7))

        // A restore is its message type plus 20; only the exact number text matches.
        assertEquals(AlarmHostMsgType.ALARM_RESTORE, AlarmHostMsgType.getType(31))
        assertEquals(AlarmHostMsgType.ALARM, AlarmHostMsgType.getType("11"))
        assertEquals(null, AlarmHostMsgType.getType("011"))
        // An outdoor siren's model number gives the plain siren; its colour picks the variant.
        val siren = Ax2DetectorTypeEnum.getDetectorType(0x7D001)!!
        assertEquals(Ax2DetectorTypeEnum.DS_PS1_E_WE, siren)
        assertEquals(Ax2DetectorTypeEnum.DS_PS1_E_WE_BLUE, Ax2DetectorTypeEnum.getDetectorTypeByColor("blue", siren))
        // Colour matching is case-sensitive, so "Blue" leaves the siren unchanged. A colour with
        // no variant, such as "orange", returns the type passed in.
        assertEquals(siren, Ax2DetectorTypeEnum.getDetectorTypeByColor("Blue", siren))
        assertEquals(Ax2DetectorTypeEnum.DS_PR1_WB, Ax2DetectorTypeEnum.getDetectorTypeByColor("orange", Ax2DetectorTypeEnum.DS_PR1_WB))
    }

    @Test
    fun messageListPullsDownOnlyFromItsFirstRowAndFollowsItsLayoutDirection() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Inflated without a parent, only to test the wrapper. The inner RecyclerView keeps the id
        // recycler_view.
        val view = activity.layoutInflater.inflate(R.layout.message_list_page, null).findViewById<MyPullToRefreshRecyclerView>(R.id.message_list)
        val list = view.refreshableView!!
        assertEquals(R.id.recycler_view, list.id)
        // Pulling from the start becomes ready only once a FirstItemVisibleListener is attached,
        // while pulling from the end is ready at once.
        assertFalse(view.isReadyForPullStart())
        assertTrue(view.isReadyForPullEnd())
        view.setFirstItemVisibleListener(unnamed.FirstItemVisibleListener(activity))
        assertTrue(view.isReadyForPullStart())
        // Swapping in a horizontal LinearLayoutManager turns the wrapper's pull direction to
        // HORIZONTAL.
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        assertEquals(com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase.Orientation.HORIZONTAL, view.pullToRefreshScrollDirection)
    }
}
