/*
 * Hosts TimeBarPlaybackFragment for a two-channel camera and works its control components: pause,
 * speed, capture, seek, day change, download and the end of a day's stream. open builds the
 * fragment with the camera list and start time and adds it to a BaseActivity. The helpers then
 * read the fragment's componentLayout children and the controller of the adapter's current state.
 * Time passes through the main looper: play(seconds) advances its clock, so timed playback and
 * downloads move on without real waiting.
 */
package com.hikvision.hikconnect.playback

import android.os.Bundle
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.playback.timebar.page.TimeBarPlaybackFragment
import com.hikvision.hikconnect.playui.base.page.PlaybackController
import com.hikvision.hikconnect.playui.base.page.PlaybackSource
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.remoteplayback.MediaPlayback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.hikvision.hikconnect.playback.download.MediaDownloadManager
import android.os.Looper
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.time.Duration
import java.util.UUID

/** The time-bar playback page: its components act on the camera that plays. */
@RunWith(RobolectricTestRunner::class)
class TimeBarPlaybackTest {

    /**
     * "T" plus the first 7 characters of a random UUID, drawn again for each test instance.
     */
    private val serial = "T" + UUID.randomUUID().toString().take(7)

    @Before
    fun signInWithACamera() {
        DeviceManager.clearCache()
        // signIn is called here without an account, unlike in the other playback tests.
        TestCloud.signIn()
        // Two channels are bound, matching the two camera pairs that open puts in the list.
        TestCloud.bind(serial, "IPC", "Cam $serial", 2)
        DeviceManager.getDevice<DeviceInfoExt>(serial).remote()
    }

    /**
     * commitNow adds the fragment at once, so its views, adapter and components exist when open
     * returns.
     */
    private fun open(start: Long): TimeBarPlaybackFragment {
        val page = TimeBarPlaybackFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST",
                    arrayListOf(SimpleDeviceCameraPair(serial, 1), SimpleDeviceCameraPair(serial, 2)))
                putSerializable("com.hikvision.hikconnect.EXTRA_START_TIME", start)
            }
        }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    /**
     * Only direct children of componentLayout are listed, in layout order. The capture result is
     * found as the child right after the capture button.
     */
    private fun controls(page: TimeBarPlaybackFragment) = page.componentLayout.let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) } }

    /**
     * Buttons are matched by their current label, so a toggled button is found under its new text.
     * first throws if no button has that label.
     */
    private fun button(page: TimeBarPlaybackFragment, text: Int) =
        controls(page).filterIsInstance<Button>().first { it.text == page.getString(text) }

    /**
     * Reads the controller of the adapter's current state. With currentPosition -1 the index is
     * out of range.
     */
    private fun player(page: TimeBarPlaybackFragment) =
        page.playAdapter.states[page.playAdapter.currentPosition].livePlayView!!.playController as PlaybackController

    /**
     * Playing needs both the controller's PLAYING status and the SDK player's isPlaying. A missing
     * manager or player makes it false.
     */
    private fun playing(page: TimeBarPlaybackFragment) =
        player(page).playStatus == PlayStatus.PLAYING && (player(page).playbackManager?.playBack as MediaPlayback?)?.ezMediaPlayer?.isPlaying == true

    @Test
    fun theFirstCameraPlaysTheDayAndTheComponentsPauseSpeedSeekCaptureAndChangeTheDay() {
        val page = open(System.currentTimeMillis())
        // Exactly 10 components must be registered.
        assertEquals(10, page.componentManager!!.components.size)
        waitFor("playing") { page.playAdapter.currentPosition == 0 && playing(page) }
        assertTrue(controls(page).filterIsInstance<TextView>().any { it.text.startsWith("Cam $serial") })
        val source = page.playAdapter.states[0] as PlaybackSource
        // Opened at the current time, the first source starts at dayStart, the beginning of the
        // day shown.
        assertEquals(page.dayStart, source.startTime)

        button(page, R.string.playback_pause).performClick()
        assertTrue((player(page).playbackManager!!.playBack as MediaPlayback).ezMediaPlayer!!.isPaused)
        // After the pause, the same button is found under playback_play and clicked to resume
        // before the speed change.
        button(page, R.string.playback_play).performClick()
        button(page, R.string.timebar_speed).performClick()
        assertEquals(2, (player(page).playbackManager!!.playBack as MediaPlayback).ezMediaPlayer!!.playbackRate)

        val capture = button(page, R.string.live_btn_capture)
        capture.performClick()
        val saved = controls(page)[controls(page).indexOf(capture) + 1] as TextView
        // The label reads "<text>: <path>", and the text after the first ": " is the saved
        // picture's path, which must be a non-empty file.
        val path = saved.text.toString().substringAfter(": ")
        assertTrue(File(path).length() > 0)

        // Dropping the thumb at one hour plays on from there, at normal speed.
        val bar = controls(page).filterIsInstance<SeekBar>().single()
        // Remembered so the wait below demands a new manager after the seek.
        val before = player(page).playbackManager
        bar.progress = 3600
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        waitFor("playing from an hour in") { player(page).playbackManager !== before && playing(page) }
        // A bar value of 3600 restarts the source at dayStart + 3 600 000 ms. The speed is back to
        // 1 even though 2x was chosen before the seek.
        assertEquals(page.dayStart + 3600 * 1000L, source.startTime)
        assertEquals(1, player(page).speed)

        val day = page.dayStart
        button(page, R.string.timebar_previous_day).performClick()
        // Previous day moves dayStart back by DAY and restarts the source at the new dayStart.
        assertEquals(day - TimeBarPlaybackFragment.DAY, page.dayStart)
        assertEquals(page.dayStart, source.startTime)
        waitFor("playing the day before") { playing(page) }
    }

    /**
     * idleFor advances the main looper's clock by the given seconds and runs each task due in that
     * span.
     */
    private fun play(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theRecordingShowsItsOwnTimeAndItsStreamEndsAtTheEndOfTheDay() {
        // Starts one DAY before now.
        val page = open(System.currentTimeMillis() - TimeBarPlaybackFragment.DAY)
        waitFor("playing") { playing(page) }
        val bar = controls(page).filterIsInstance<SeekBar>().single()
        val before = player(page).playbackManager
        // 86340 is 60 seconds short of the day's 86400 seconds, so playback resumes at the day's
        // last minute.
        bar.progress = 86340
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        waitFor("playing the day's last minute") { player(page).playbackManager !== before && playing(page) }
        play(10)
        // After 10 seconds the position is 86340 + 10 = 86350 seconds past dayStart, in
        // milliseconds.
        assertEquals(page.dayStart + 86350 * 1000L, player(page).position)
        // 51 more seconds reach 86401, past the day's end. The adapter must then have no current
        // position (-1).
        play(51)
        waitFor("the day played to its end") { page.playAdapter.currentPosition == -1 }
    }

    @Test
    fun theDownloadOfTheMinuteShownEndsWithTheMinutesClip() {
        // Registered on the default EventBus before the page opens and unregistered at the end.
        val collector = DownloadEvents().also { EventBus.getDefault().register(it) }
        val events = collector.events
        val page = open(System.currentTimeMillis() - TimeBarPlaybackFragment.DAY)
        waitFor("playing") { playing(page) }
        button(page, R.string.playback_download).performClick()
        assertTrue(MediaDownloadManager.isDownloading())
        // After 30 of the minute's 60 seconds the download still runs. 31 more, 61 in all, carry
        // it past the end.
        play(30)
        assertTrue("half the minute downloaded", MediaDownloadManager.isDownloading())
        play(31)
        waitFor("downloaded") { events.any { it.isFinished } }
        assertEquals(125, events.last().what)
        // The clip must be written at the imagePath of MediaDownloadManager's current parameters.
        assertTrue(File(MediaDownloadManager.currentParams!!.imagePath!!).length() > 0)
        EventBus.getDefault().unregister(collector)
    }

    @Test
    fun withNothingPlayingTheCaptureSaysNoPictureAndTheButtonsDoNothing() {
        val page = open(System.currentTimeMillis())
        waitFor("playing") { page.playAdapter.currentPosition == 0 && playing(page) }
        // play(-1) leaves no camera current, so the controls have nothing to act on.
        page.playAdapter.play(-1)
        val capture = button(page, R.string.live_btn_capture)
        capture.performClick()
        // The capture label then shows timebar_capture_failed instead of a path.
        assertEquals(page.getString(R.string.timebar_capture_failed), (controls(page)[controls(page).indexOf(capture) + 1] as TextView).text)
        button(page, R.string.playback_pause).performClick()
        button(page, R.string.timebar_sound_on).performClick()
        // The pause and sound buttons keep their labels after being clicked.
        assertEquals(page.getString(R.string.playback_pause), button(page, R.string.playback_pause).text)
        assertEquals(page.getString(R.string.timebar_sound_on), button(page, R.string.timebar_sound_on).text)
    }
}
