/*
 * Tests the passenger-flow report page under Robolectric. The test adds two passenger-flow alarms
 * for a newly signed-in account and opens the page through its ARouter path. It checks that the
 * later alarm comes first in the list, with its time shown in UTC. It then checks that a second
 * account's session shows the empty view instead. Every page instance is built by open, so each
 * one loads with whichever session is current when it is called.
 */
package com.hikvision.hikconnect.flow

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitUntil
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.flow.control.report.PassengerFlowActivity
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.R
import java.util.TimeZone
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PassengerFlowTest {

    /**
     * Under Robolectric, ARouter navigation from a real activity only records the intent it
     * started. The page is then built from that intent, so it gets the extras the route added.
     * Each call makes a new page.
     */
    private fun open(): PassengerFlowActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/flow/passengerFlow").navigation(caller)
        return Robolectric.buildActivity(PassengerFlowActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @Test
    fun passengerFlowPageListsTheSitesAlarmsNewestFirst() {
        // The time text is the UTC occurTime without its T and Z, so 2026-03-02T10:30:00Z shows as
        // 2026-03-02 10:30:00. The zone must be UTC before any page formats a time.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // A random account name keeps alarms added by earlier runs out of this account's list.
        val account = "f" + UUID.randomUUID()
        TestCloud.signIn(account)
        CloudStandIn.addPassengerFlowAlarm(account, mapOf("groupName" to "Entrance", "siteName" to "Shop", "currentNum" to "41",
            "threshold" to "40", "occurTime" to "2026-03-01T09:00:00Z"))
        CloudStandIn.addPassengerFlowAlarm(account, mapOf("groupName" to "Hall", "siteName" to "Shop", "currentNum" to "12",
            "threshold" to "10", "occurTime" to "2026-03-02T10:30:00Z"))

        val page = open()
        val list = page.findViewById<RecyclerView>(R.id.passenger_flow_list)
        // The alarms load asynchronously, so the test waits until the adapter holds both before
        // touching any rows.
        waitUntil { list.adapter!!.itemCount == 2 }
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls, getChildAt(0) would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0)
        // Hall occurred on 03-02 and Entrance on 03-01, so newest-first puts Hall at position 0.
        assertEquals("Hall", first.findViewById<TextView>(R.id.tv_passenger_flow_group).text.toString())
        assertEquals("2026-03-02 10:30:00", first.findViewById<TextView>(R.id.tv_passenger_flow_time).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.passenger_flow_empty).visibility)

        // Another account's sites have none.
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn("f" + UUID.randomUUID()))
        // This page is opened after the session switch, so it loads for the second account.
        val empty = open()
        waitUntil { empty.findViewById<View>(R.id.passenger_flow_empty).visibility == View.VISIBLE }
    }
}
