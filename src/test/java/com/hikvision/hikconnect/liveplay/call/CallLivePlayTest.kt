/*
 * Drives the intercom call page under Robolectric for a signed-in account with one bound indoor
 * station, covering the ring, answer, mute and hang-up steps and how the page reacts to call-ended
 * events. openCall attaches CallLivePlayFragment to a fresh BaseActivity, passing the serial,
 * caller info and channel as arguments. waitFor then advances the main looper until asynchronous
 * cloud and player work has landed. Each call step is checked both on screen and in the operations
 * CloudStandIn records for the serial, so the steps must run in this order.
 */
package com.hikvision.hikconnect.liveplay.call

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.liveplay.call.page.CallLivePlayFragment
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import unnamed.LivePlayIds
import unnamed.VideoIntercomEvent
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CallLivePlayTest {

    /**
     * A new random serial for each test instance, "C" plus eight UUID characters, so a device
     * bound by an earlier test never matches this one.
     */
    private val serial = "C" + UUID.randomUUID().toString().take(8)

    @Before
    fun signInWithAnIndoorStation() {
        // Clearing the cache first means the remote fetch below fills it with this run's station
        // rather than a device left over from a previous test.
        DeviceManager.clearCache()
        TestCloud.signIn()
        TestCloud.bind(serial, "VIS", "Indoor", 1)
        DeviceRepository.getDeviceInfo().remote()
        // The ring tone is a file the player host cannot decode: give it a length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /**
     * Polls up to 300 times. Each pass advances the main looper's clock by 50 ms, checks done(),
     * then sleeps 10 ms of real time so background threads can post their results. That gives
     * about 15 s of looper time before it fails with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * commitNow makes the fragment's view exist on return. The argument keys must be the ones the
     * fragment reads, or the page opens with no device.
     */
    private fun openCall(): Pair<BaseActivity, CallLivePlayFragment> {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val page = CallLivePlayFragment().apply {
            arguments = Bundle().apply {
                putString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial)
                putSerializable("com.hikvision.hikconnect.EXTRA_CALLER_INFO", CallerInfo().apply { devType = 3; devNo = 2 })
                putInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    /**
     * Buttons are found by child position, so reordering a layout's children changes which button
     * a test presses.
     */
    private fun button(page: CallLivePlayFragment, layoutId: Int, index: Int) =
        page.requireView().findViewById<ViewGroup>(layoutId).getChildAt(index)

    @Test
    fun ringingCallIsAnsweredMutedAndHungUpThroughTheDevice() {
        val (activity, page) = openCall()
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // The page vibrates as soon as it rings, before any answer.
        assertTrue(vibrator.isVibrating)

        page.answerButton!!.performClick()
        // Answering must record exactly one operation, 2, for this serial and move the page's
        // callState to 3 before the checks go on.
        waitFor { CloudStandIn.callOperationsOf(serial) == listOf(2) && page.callState == 3 }
        assertFalse(vibrator.isVibrating)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(LivePlayIds.play_operate_layout).visibility)
        // single() fails if the call page ever holds more than one play window.
        val player = page.livePlayViews().single().playController!!
        waitFor { player.playStatus == PlayStatus.PLAYING }
        assertTrue(player.isSoundOpen)

        // Child 0 of the operate row toggles sound, so pressing it once turns off the sound that
        // answering turned on.
        button(page, LivePlayIds.play_operate_layout, 0).performClick()
        assertFalse(player.isSoundOpen)

        // The answered call keeps its hang-up button on screen.
        TestCloud.tap(button(page, LivePlayIds.alarm_operate_layout, 0))
        waitFor { activity.isFinishing }
        // Hanging up appends 3 after the earlier 2, which the ordered list comparison checks.
        assertEquals(listOf(2, 3), CloudStandIn.callOperationsOf(serial))
        assertEquals("The talk ended", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun callEndedOnTheDeviceClosesThePageAndOtherDevicesAreIgnored() {
        val (activity, _) = openCall()
        // The event for another serial must leave the page open. The page's own serial then
        // finishes it at once, since no looper idle runs between the post and the check.
        EventBus.getDefault().post(VideoIntercomEvent("another", 2))
        assertFalse(activity.isFinishing)
        EventBus.getDefault().post(VideoIntercomEvent(serial, 2))
        assertTrue(activity.isFinishing)
        assertEquals("The call ended", ShadowToast.getTextOfLatestToast())
    }
}
