/*
 * Checks the call push's time-window page, which edits the days, start and end of a window held in
 * the session's call settings rather than on the panel. Before each test, the session gets a fresh
 * call object and the capability cache gets a call capability with a week-plan part; the page
 * reads both when it is built. Tests switch the custom window on and fill it through the
 * day-picker activity and time-picker dialogs. They then check what saving or leaving did to that
 * same call object.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.SelectDayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppSession
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.IsapiDataCache

/** The call push's own time window (days, start, end) is set and kept in the session. */
@RunWith(RobolectricTestRunner::class)
class PushTimeSettingTest {

    /**
     * JUnit creates a new instance for each test, so every test starts with an empty call. The
     * page writes into this object, which lets the tests read the saved window from it.
     */
    private val call = MessageSendPhoneAdvancedInfo.Call()

    @Before
    fun panel() {
        // The page finds the call settings through the session, so this call is the object it
        // edits.
        AppSession.getInstance().phoneAdvanced = MessageSendPhoneAdvancedInfo.PhoneAdvanced().also { it.call = call }
        IsapiDataCache.dataMap[MessageSendPhoneAdvancedCap::class.java.name] = MessageSendPhoneAdvancedCap().also {
            it.phoneAdvancedCap = MessageSendPhoneAdvancedCap.PhoneAdvancedCap().also { c ->
                c.callCap = MessageSendPhoneAdvancedCap.CallCap().also { cc -> cc.weekPlanCfg = MessageSendPhoneAdvancedCap.WeekPlanCfgCap() }
            }
        }
    }

    private fun open() = Robolectric.buildActivity(PushTimeSettingActivity::class.java,
        Intent().putExtra("intent_from_type", 2)).setup().get()

    private fun pickTime(activity: Activity, field: Int, hour: Int) {
        activity.findViewById<android.view.View>(field).performClick()
        // The latest dialog is the time picker opened by the clicked field. Minutes are always set
        // to 0, so every picked time falls on the hour.
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the picked time reach its text view before the next step reads it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun windowWithPickedDaysAndTimesIsSaved() {
        val activity = open()
        // Switches the custom window on so the day and time rows can be used.
        activity.findViewById<android.view.View>(AxiomViewIds.customPushTimeIv).performClick()

        // The day picker: Monday and Friday.
        activity.findViewById<android.view.View>(AxiomViewIds.pushDateLayout).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectDayActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<ListView>(AxiomViewIds.dayLv)
        // List positions 1 and 5 are Monday and Friday, which are stored as dayOfWeek 1 and 5.
        list.performItemClick(null, 1, 1)
        list.performItemClick(null, 5, 5)
        picker.findViewById<android.view.View>(AxiomResourceIds.title_confirm).performClick()
        // The picker's result goes back to the page as the result of its request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Monday,Friday", activity.findViewById<TextView>(AxiomViewIds.pushDateTv).text.toString())

        pickTime(activity, AxiomViewIds.pushStartTimeLayout, 22)
        // The end at 06:00 is earlier than the start at 22:00. The end text therefore carries a
        // next-day prefix before 06:00, which makes it longer than five characters.
        pickTime(activity, AxiomViewIds.pushEndTimeLayout, 6)
        assertTrue("an end before the start is the next day",
            activity.findViewById<TextView>(AxiomViewIds.pushEndTimeTv).text.toString().endsWith("06:00")
                && activity.findViewById<TextView>(AxiomViewIds.pushEndTimeTv).text.length > 5)

        activity.findViewById<android.view.View>(AxiomResourceIds.title_save).performClick()
        assertTrue(activity.isFinishing)
        // Saving wrote into the shared call object: the filter is on, and a single plan holds days
        // [1,5], 22:00 and 06:00. The end time is stored without the next-day prefix.
        assertEquals(true, call.timeFilterEnabled)
        val plan = call.weekPlanCfgList!!.single()
        assertEquals(listOf(1, 5), plan.dayOfWeek)
        assertEquals("22:00", plan.startTime)
        assertEquals("06:00", plan.endTime)
    }

    @Test
    fun switchingOnWithoutAWindowShowsTheDefaultOne() {
        val activity = open()
        // With no plan in the call, switching on fills in the default window: every day, from
        // 00:00 to 00:00 of the next day.
        TestCloud.tap(activity.findViewById(AxiomViewIds.customPushTimeIv))
        assertEquals(activity.getString(AxiomStrings.ax2_everyday), activity.findViewById<TextView>(AxiomViewIds.pushDateTv).text.toString())
        assertEquals("00:00", activity.findViewById<TextView>(AxiomViewIds.pushStartTimeTv).text.toString())
        assertEquals(activity.getString(AxiomStrings.ax2_push_time_setting_next_day) + "00:00",
            activity.findViewById<TextView>(AxiomViewIds.pushEndTimeTv).text.toString())
    }

    @Test
    fun leavingWithoutSavingKeepsTheSessionsWindow() {
        // The call starts switched off with no plan, so any change would show up in the call after
        // leaving.
        call.timeFilterEnabled = false
        val activity = open()
        activity.findViewById<android.view.View>(AxiomViewIds.customPushTimeIv).performClick()
        activity.onBackPressed()
        assertFalse("asks first", activity.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        // The call keeps its old state: the filter is off and there is no plan list.
        assertEquals(false, call.timeFilterEnabled)
        assertEquals(null, call.weekPlanCfgList)
    }
}
