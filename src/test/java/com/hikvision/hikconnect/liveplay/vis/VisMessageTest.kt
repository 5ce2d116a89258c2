/*
 * Checks the message panel of a door station's live view. With alarms and calls seeded in
 * CloudStandIn for a signed-in account, the Alarms and Calls tabs list only today's entries for
 * their own device. Tapping an entry marks it read in the list and in the cloud. Each test
 * instance uses its own random account and serial, and waitFor advances the main looper until
 * asynchronous loads and updates arrive.
 */
package com.hikvision.hikconnect.liveplay.vis

import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.liveplay.MessageListContract
import com.hikvision.hikconnect.liveplay.vis.component.message.page.VisMessageContainerPortraitPage
import com.hikvision.hikconnect.msg.api.MessageApi
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class VisMessageTest {

    private val account = "u" + UUID.randomUUID()
    private val serial = "V" + UUID.randomUUID().toString().take(8)
    /**
     * Formats timestamps in the same pattern the seeded messages use; Locale.US keeps the digits
     * ASCII whatever the default locale is.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    @Before
    fun signIn() {
        TestCloud.signIn(account)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The time minutes before now. */
    private fun time(minutesAgo: Int) = format.format(Calendar.getInstance().apply { add(Calendar.MINUTE, -minutesAgo) }.time)

    private fun rows(list: ListView): List<TextView> {
        // A measure and layout pass at 480 by 4000 px makes the ListView create its row views;
        // before any layout, childCount is 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun tabsListTodaysAlarmsAndCallsOfTheDeviceAndTappingMarksThemReadInTheCloud() {
        // Minutes since midnight. For example, at 09:30 this is 570, so time(now + 60) goes back
        // 630 minutes to 23:00 the day before, outside today. time(1) at 12:00:30 gives today's
        // date with 11:59:30.
        val now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE)
        // Of the five seeded messages, only the first alarm and the first call belong to this
        // device and fall today. One alarm is for another device, and one alarm and one call are
        // dated yesterday.
        val alarm = CloudStandIn.addMessage(account, "alarm", mapOf("deviceSerial" to serial, "channelNo" to 1, "alarmStartTime" to time(1)))
        CloudStandIn.addMessage(account, "alarm", mapOf("deviceSerial" to "other", "channelNo" to 1, "alarmStartTime" to time(1)))
        CloudStandIn.addMessage(account, "alarm", mapOf("deviceSerial" to serial, "channelNo" to 1, "alarmStartTime" to time(now + 60)))
        val call = CloudStandIn.addMessage(account, "calling", mapOf("deviceSerial" to serial, "callingTime" to time(2)))
        CloudStandIn.addMessage(account, "calling", mapOf("deviceSerial" to serial, "callingTime" to time(now + 60)))

        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val page = VisMessageContainerPortraitPage().apply {
            arguments = Bundle().apply { putString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals(listOf("Alarms", "Calls"), (0 until 2).map { page.getTabLayout().getTabAt(it)!!.text.toString() })

        val alarms = page.listOf(MessageListContract.TYPE_ALARM)
        val calls = page.listOf(MessageListContract.TYPE_CALLING)
        // Loads are asynchronous, so the test waits until each adapter holds exactly one row.
        waitFor { alarms.adapter?.count == 1 && calls.adapter?.count == 1 }
        // An unread row is drawn bold. A null typeface counts as style 0, which is NORMAL.
        assertEquals(Typeface.BOLD, rows(alarms).single().typeface?.style ?: 0)

        // A separate client on the v3 service reads the cloud's own copy of the messages,
        // independent of the page's state.
        val api = RetrofitFactory.createV3().create(MessageApi::class.java)
        alarms.performItemClick(rows(alarms)[0], 0, 0)
        calls.performItemClick(rows(calls)[0], 0, 0)
        // Read state reaches the cloud through network requests, so each round re-queries both
        // lists until the alarm's checkState and the call's status are both 1.
        waitFor {
            api.getAlarmList(0, 15).execute().alarms!!.single { it.alarmLogId == alarm }.checkState == 1 &&
                api.getCallingList("", serial, -1, 15).execute().data.single { it.callingId == call }.status == 1
        }
        // Once marked read, the alarm row is redrawn without bold.
        assertEquals(Typeface.NORMAL, rows(alarms).single().typeface?.style ?: 0)
    }
}
