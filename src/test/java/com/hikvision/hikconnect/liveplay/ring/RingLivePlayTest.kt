/*
 * Drives a doorbell's ring page under Robolectric against TestCloud and CloudStandIn. It checks
 * the page's layout, the answer, unlock and hang-up path, and the alarm and supplement-light
 * buttons. Before each test, signInWithADoorbell binds a doorbell under a fresh serial, and
 * openRing then hosts the page for that serial. Requests leave the main thread, so every check
 * that depends on a cloud answer goes through waitFor, which advances the main looper's clock
 * until the condition holds.
 */
package com.hikvision.hikconnect.liveplay.ring

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.tap
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.liveplay.LivePlayPresenter
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceAlarmOutputInfo
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.CheckBox
import unnamed.LivePlayIds
import unnamed.RingAlarmComponent
import unnamed.RingLightComponent
import com.hikvision.hikconnect.liveplay.LivePlayExtras
import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.page.SupplementLightSetFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class RingLivePlayTest {

    /**
     * A serial per test instance, "R" plus the first eight characters of a random UUID, so a
     * device bound by one test cannot collide with another's.
     */
    private val serial = "R" + UUID.randomUUID().toString().take(8)

    @Before
    fun signInWithADoorbell() {
        // The device cache is cleared before signing in and binding, and the device list is
        // reloaded last, so the list the page reads afterwards includes the new doorbell.
        DeviceManager.clearCache()
        TestCloud.signIn()
        TestCloud.bind(serial, "IPC", "Front door", 1)
        DeviceRepository.getDeviceInfo().remote()
    }

    /**
     * Polls up to 300 times. Each round runs main-looper tasks due within the next 50 ms of shadow
     * time, checks the condition, then sleeps 10 ms of real time so background threads can answer.
     * That is about 15 s of looper time and 3 s of real sleep before it fails with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The device's raw answer to an ISAPI request. */
    private fun device(request: String): String = TestCloud.device(serial, request)

    /**
     * Hosts the fragment in a fresh BaseActivity, passing the bound serial as the device-id
     * argument. commitNow makes the page's view exist before returning, which button and text rely
     * on.
     */
    private fun openRing(): Pair<BaseActivity, RingLivePlayFragment> {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val page = RingLivePlayFragment().apply {
            arguments = Bundle().apply { putString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    /** The ring page's button of a component, found by the component's name it is tagged with. */
    private fun button(page: RingLivePlayFragment, component: String): View {
        // Collects the view and all its descendants depth-first, each parent before its children.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // first throws if no view carries the component's name as its tag, so a missing component
        // fails the test here.
        return views(page.requireView()).first { it.getTag(LivePlayIds.tag_key_path) == component }
    }

    private fun text(page: RingLivePlayFragment, id: Int) = page.requireView().findViewById<TextView>(id)

    @Test
    fun ringPageJoinsItsComponentsAndAnswersUnlocksAndHangsUpThroughTheDevice() {
        val (activity, page) = openRing()
        assertEquals(20, page.componentManager!!.components.size)
        // Each of the eleven buttons took its placeholder's place.
        val rows = (page.requireView() as ViewGroup).let { root -> (root.childCount - 3 until root.childCount).map { root.getChildAt(it) as ViewGroup } }
        val buttons = rows.flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<ImageButton>() }
        assertEquals(11, buttons.size)
        // Each shows its own action's picture.
        assertEquals(11, buttons.map { org.robolectric.Shadows.shadowOf(it.drawable).createdFromResId }.toSet().size)
        assertEquals("Front door", text(page, R.id.ring_device_name).text.toString())
        assertEquals("Ringing…", text(page, R.id.ring_status_text).text.toString())
        assertEquals(View.VISIBLE, text(page, R.id.ring_guide_text).visibility)

        page.answerButton!!.performClick()
        // The answer completes off the main thread, so the test waits for callType to change
        // before reading the single recorded call operation.
        waitFor { page.callType == 3 }
        assertEquals(listOf(2), CloudStandIn.callOperationsOf(serial))
        assertEquals("Talking", text(page, R.id.ring_status_text).text.toString())
        assertEquals("00:00", text(page, R.id.ring_timer_text).text.toString())
        assertEquals(View.GONE, text(page, R.id.ring_guide_text).visibility)

        // The first button of the middle row unlocks. The cloud's unlock list for this serial must
        // become exactly [1], and the toast follows.
        rows[1].getChildAt(0).performClick()
        waitFor { CloudStandIn.unlocksOf(serial) == listOf(1) }
        waitFor { ShadowToast.getTextOfLatestToast() == "Door unlocked" }

        // The first button of the last row hangs up. A second operation, 3, is appended after the
        // answer's 2, and the activity finishes.
        rows[2].getChildAt(0).performClick()
        waitFor { activity.isFinishing }
        assertEquals(listOf(2, 3), CloudStandIn.callOperationsOf(serial))
        assertTrue(ShadowToast.getTextOfLatestToast() == "The talk ended")
    }

    @Test
    fun supplementLightShowsTheCamerasLightAndAlarmOpensTheDevicesOutputs() {
        // Before the page opens, the device is given a closed supplement light and one output
        // named Gate with status on, so both components' first loads read these values.
        device("PUT /ISAPI/Image/channels/1/supplementLight\r\n<SupplementLight><supplementLightMode>close</supplementLightMode>" +
            "<mixedLightBrightnessRegulatMode>auto</mixedLightBrightnessRegulatMode><whiteLightBrightness>40</whiteLightBrightness></SupplementLight>")
        device("PUT /ISAPI/System/IO/outputs?format=json\r\n{\"OutputList\":[{\"Output\":{\"id\":2,\"name\":\"Gate\",\"status\":\"on\"}}]}")
        val (activity, page) = openRing()
        val alarm = page.componentManager!!.components.filterIsInstance<RingAlarmComponent>().single()
        val light = page.componentManager!!.components.filterIsInstance<RingLightComponent>().single()
        // Both components load asynchronously, and the taps below read what they loaded, so the
        // test waits until outputList and supplementLightResponse are set.
        waitFor { (alarm.currentComponent as? LivePlayPresenter)?.outputList != null }
        waitFor { (light.currentComponent as? LivePlayExtras)?.supplementLightResponse != null }
        tap(button(page, "RingAlarmComponent"))
        // The alarm button starts an activity carrying the outputs under OutputAlarmConfigs.
        // Status on shows as isOpen true, giving [Gate to true].
        val outputs = shadowOf(activity).nextStartedActivity.getParcelableArrayListExtra<DeviceAlarmOutputInfo>("OutputAlarmConfigs")!!
        assertEquals(listOf("Gate" to true), outputs.map { it.name to it.isOpen })

        tap(button(page, "RingLightComponent"))
        // The light button adds a SupplementLightSetFragment as a child of the ring page; single()
        // fails if none or several are present. The close mode set above appears as a checked
        // close box.
        val panel = page.childFragmentManager.fragments.filterIsInstance<SupplementLightSetFragment>().single()
        assertTrue(panel.requireView().findViewById<CheckBox>(R.id.cb_supplement_light_close).isChecked)
    }
}
