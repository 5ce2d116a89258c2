/*
 * Robolectric tests for three alarm host behaviours: the idle logout timer that sends the user to
 * the verify page, the relay time plan editor that returns its edited plans in the result intent,
 * and the subsystem relate picker that sets a result on the activity it was given. Each test
 * drives the real activity or presenter. It lets posted work run by idling the main looper, then
 * checks started intents, result codes and extras. The logout test relies on the process-wide
 * AxiomSessionManager and LogoutManager singletons, so it sets their flags before it starts.
 */
package com.hikvision.hikconnect.alarmhost

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay.TimePlanActivity
import com.hikvision.hikconnect.alarmhost.axiom.util.LogoutManager
import com.hikvision.hikconnect.alarmhost.axiom.view.RelateDevicePresenter
import com.hikvision.hikconnect.alarmhost.axiom.view.RelateSubsysContract
import com.hikvision.hikconnect.alarmhost.axiom.view.UserVerifyActivity
import com.hikvision.hikconnect.alarmhost.axiom.model.SelectSubsysInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RelateDeviceInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.relay.RelayModuleInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AxiomSessionManager
import unnamed.R
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlarmHostTest {

    @Test
    fun idlePanelSessionLeadsToUserVerifyAfterFiveMinutes() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The session singleton is shared by the whole process, so the flags that put it into a
        // timed state are set explicitly here rather than assumed.
        val session = AxiomSessionManager.getInstance()
        session.needInitLogout = true
        session.autoLoggedOut = false
        // The handler is initialised with the tag "test" before the first countdown is scheduled,
        // and the test relies on that order.
        LogoutManager.logoutManager.initLogoutHandler("test")
        LogoutManager.logoutManager.scheduleLogout()

        // Four minutes into a five-minute countdown, nothing may have been started yet.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES)
        assertNull(app.peekNextStartedActivity())
        // An operation restarts the full five minutes.
        LogoutManager.logoutManager.scheduleLogout()
        // This is eight minutes after the first schedule but only four after the reschedule, so
        // nothing may be started yet; the next single minute completes five.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES)
        assertNull(app.peekNextStartedActivity())
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        val intent = app.nextStartedActivity
        assertEquals(UserVerifyActivity::class.java.name, intent.component?.className)
        // The login type extra must equal 3; the key has no dot before EXTRA and must match
        // exactly as written.
        assertEquals(3, intent.getIntExtra("com.hikvision.hikconnectEXTRA_EN_LOGIN_TYPE", 0))
        assertTrue(session.autoLoggedOut)

        // Logging in again starts a new session whose timer runs again.
        val verify = Robolectric.buildActivity(UserVerifyActivity::class.java, intent).setup().get()
        // Pressing login finishes the verify page and clears autoLoggedOut, which lets the timer
        // start over.
        verify.findViewById<TextView>(R.id.btn_login).performClick()
        assertTrue(verify.isFinishing)
        assertFalse(session.autoLoggedOut)
        // A further full five minutes after logging in starts the verify page again.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        assertEquals(UserVerifyActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun relayTimePlansAreEditedAndHandedBack() {
        // The first plan is fully filled in and the second is a default template, so edits are
        // checked on both a set entry and a blank one.
        val plan = RelayModuleInfo.TimeTemplate().apply { startTime = "08:00"; endTime = "18:00"; relayOperation = "open"; enabled = true }
        val intent = Intent(RuntimeEnvironment.getApplication(), TimePlanActivity::class.java)
            .putParcelableArrayListExtra("time_plan_key", arrayListOf(plan, RelayModuleInfo.TimeTemplate()))
        val page = Robolectric.buildActivity(TimePlanActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // The list is measured and laid out before every lookup, so children reflect the latest
        // clicks; getChildAt(i) matches adapter position i only while every row fits in the
        // 1080x1920 area.
        fun row(i: Int): android.view.View {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return list.getChildAt(i)
        }

        row(1).findViewById<TextView>(R.id.tv_start_time).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The time 21:05 is set and confirmed with the positive button; the row is expected to
        // show it zero-padded as "21:05".
        picker.updateTime(21, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A single click on the relay operation turns row 1's unset value into "open" and row 0's
        // "open" into "close", and one click on the check box makes row 1 enabled, as the final
        // assertions expect.
        row(1).findViewById<TextView>(R.id.tv_relay_operation).performClick()
        row(1).findViewById<TextView>(R.id.cb_enabled).performClick()
        row(0).findViewById<TextView>(R.id.tv_relay_operation).performClick()
        assertEquals("21:05", row(1).findViewById<TextView>(R.id.tv_start_time).text.toString())

        // Save finishes with RESULT_OK and returns the list under the same "time_plan_key" that
        // carried it in.
        page.findViewById<android.view.View>(R.id.title_bar_right_save).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val result = shadowOf(page).resultIntent.getParcelableArrayListExtra<RelayModuleInfo.TimeTemplate>("time_plan_key")!!
        assertEquals(listOf("close", "open"), result.map { it.relayOperation })
        assertEquals("21:05", result[1].startTime)
        assertEquals(true, result[1].enabled)
        // Row 0's start time was never edited and must come back unchanged.
        assertEquals("08:00", result[0].startTime)
    }

    @Test
    fun relatePickerReturnsOnlyAnotherArea() {
        // The view callbacks do nothing, because the test reads only the result set on the
        // activity handed to the presenter.
        val view = object : RelateSubsysContract.RelateSubsysView {
            override fun showLoading() {}
            override fun showSubsysList(list: List<SelectSubsysInfo>?) {}
        }
        val picked = Robolectric.buildActivity(Activity::class.java).setup().get()
        // In mode 3 with subsystem 1 already chosen, picking subsystem 2 returns RESULT_OK with 2
        // under "select_sub_key" and finishes the activity.
        RelateDevicePresenter(view, picked).apply { relateMode = 3; selectedSubsysId = 1 }.onSubsysSelected(2, RelateDeviceInfo())
        assertEquals(Activity.RESULT_OK, shadowOf(picked).resultCode)
        assertEquals(2, shadowOf(picked).resultIntent.getIntExtra("select_sub_key", 0))
        assertTrue(picked.isFinishing)

        val same = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Picking the subsystem that is already selected still finishes the activity, but with
        // RESULT_CANCELED.
        RelateDevicePresenter(view, same).apply { relateMode = 3; selectedSubsysId = 1 }.onSubsysSelected(1, RelateDeviceInfo())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).resultCode)
        assertTrue(same.isFinishing)
    }
}
