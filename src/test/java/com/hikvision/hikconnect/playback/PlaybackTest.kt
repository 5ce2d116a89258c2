/*
 * Drives the playback screens in Robolectric against a camera bound for each test. The screens
 * covered are the home list's channel picker leading into MainPlaybackActivity, an alarm record
 * opening RemotePlayBackActivity, and the download service with its download page. Each test first
 * runs the @Before step, which clears DeviceManager's cache, signs in a random account and binds a
 * camera under a random serial. Each page is built from the Intent the page before it started,
 * read through shadowOf(...).nextStartedActivity. Text and edit fields are found by recursive
 * walks of the view tree, and anything that arrives later is awaited with TestCloud.waitFor.
 */
package com.hikvision.hikconnect.playback

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.cameralist.playback.line.page.PlaybackLineChannelListActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.oldplayback.RemotePlayBackActivity
import com.hikvision.hikconnect.playback.download.PlaybackDownloadActivity
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.playback.main.MainPlaybackActivity
import com.hikvision.hikconnect.sdk.arouter.PlaybackDownloadService
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.eventbus.PlaybackDownloadEvent
import com.hikvision.hikconnect.sdk.filesmgt.Image
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.remoteplayback.MediaPlayback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/** Playback of a camera's recording: from the home list, from a message's alarm, and its download. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    /**
     * "P" plus the first 7 characters of a random UUID. JUnit builds a new instance for every test
     * method, so each test gets its own serial and account.
     */
    private val serial = "P" + UUID.randomUUID().toString().take(7)
    private val account = "u" + UUID.randomUUID()

    /**
     * The cache is cleared before signing in, so no device from an earlier test sits in
     * DeviceManager. remote() is asked only after the bind, and the download test later reads the
     * same device through local().
     */
    @Before
    fun signInWithACamera() {
        DeviceManager.clearCache()
        TestCloud.signIn(account)
        TestCloud.bind(serial, "IPC", "Cam $serial", 1)
        DeviceManager.getDevice<DeviceInfoExt>(serial).remote()
    }

    /**
     * Collects the text of every visible TextView in depth-first child order; Buttons and
     * EditTexts count, as they extend TextView. A hidden view hides its whole subtree. A view that
     * is neither TextView nor ViewGroup adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Null when the page has no manager, no playBack or no ezMediaPlayer. A playBack of another
     * type makes the cast throw instead of returning null.
     */
    private fun player(page: MainPlaybackActivity): EZMediaPlayer? = (page.manager?.playBack as MediaPlayback?)?.ezMediaPlayer

    /**
     * Both sides must hold: the SDK player reports isPlaying, and the manager's playStatus is 2. A
     * null player makes the first side false.
     */
    private fun playing(page: MainPlaybackActivity) = player(page)?.isPlaying == true && page.manager?.playStatus == 2

    @Test
    fun theHomeListsPickerOpensThePlaybackOfThePickedCameraWhichPausesSpeedsAndSeeks() {
        // setup() takes the main page through its lifecycle up to resumed and visible, so it loads
        // its camera list.
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        waitFor("the camera listed") { CameraListUtils.getPlaybackCameraList().isNotEmpty() }
        main.findViewById<View>(R.id.title_left_one_btn).performClick()
        // The picker is built from the Intent that the title button's click started on the main
        // page.
        val picker = Robolectric.buildActivity(PlaybackLineChannelListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // A RecyclerView creates its rows only during layout, so measuring it and laying it out on
        // a 1000 by 5000 box gives it children. The row whose texts include the camera name with "
        // 1" is then clicked.
        val rows = picker.findViewById<RecyclerView>(R.id.channel_list_rv).also { it.measure(0, 0); it.layout(0, 0, 1000, 5000) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains("Cam $serial 1") }.performClick()
        // Runs the main-looper tasks the row click posted, so the selection is in place before the
        // confirm button is clicked.
        ShadowLooper.idleMainLooper()
        picker.findViewById<View>(R.id.certain_tv).performClick()

        val opened = shadowOf(picker).nextStartedActivity
        // component!! fails the test if the started Intent names no component class.
        assertEquals(MainPlaybackActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(MainPlaybackActivity::class.java, opened).setup().get()
        waitFor("playing") { playing(page) }
        // The title shows the camera name followed by the channel in parentheses, " (1)" here.
        assertTrue(texts(page.window.decorView).contains("Cam $serial (1)"))

        // The play button toggles. The first click pauses and relabels the button with
        // playback_play, and the second click resumes.
        page.findViewById<Button>(R.id.playback_play).performClick()
        assertTrue(player(page)!!.isPaused)
        assertEquals(page.getString(R.string.playback_play), page.findViewById<Button>(R.id.playback_play).text)
        page.findViewById<Button>(R.id.playback_play).performClick()
        assertTrue(!player(page)!!.isPaused)

        page.findViewById<Button>(R.id.playback_speed).performClick()
        // The "2x" label is awaited rather than read at once; only then is the player's
        // playbackRate checked for 2.
        waitFor("twice the speed") { page.findViewById<Button>(R.id.playback_speed).text == "2x" }
        assertEquals(2, player(page)!!.playbackRate)

        // Seeking plays on from the time picked on the bar (the day starts at the bar's left end).
        val bar = page.findViewById<SeekBar>(R.id.playback_seek)
        // Kept so the wait below can demand a different manager object. A seek that went on with
        // the old manager would never satisfy it.
        val before = page.manager
        bar.progress = 3600
        // Setting progress in code does not end a drag, so the listener's onStopTrackingTouch is
        // called by hand, as when the thumb is released.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        waitFor("playing again") { page.manager !== before && playing(page) }
        // Progress counts seconds. A bar value of 3600 puts the position at the start-time extra
        // plus 3600 × 1000 ms, one hour later.
        assertEquals(3600 * 1000L, page.position - opened.getSerializableExtra("com.hikvision.hikconnect.EXTRA_START_TIME") as Long)
    }

    @Test
    fun aMessagesOwnAlarmPlaysItsCameraFromBeforeTheAlarmAndAnEncryptedRecordingAsksItsPassword() {
        val time = "2026-01-02 03:04:05"
        // A bare BaseActivity serves only as the Context that starts the playback page.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The device answers the first stream: the recording is encrypted with another key.
        EZMediaPlayer.refuseNextStream(serial, EZMediaPlayer.MediaError.MEDIA_ERROR_SECRET_KEY, 1)
        // The refusal is armed before navigation, so it hits the page's first stream. An alarm
        // record is expected to open RemotePlayBackActivity, not MainPlaybackActivity.
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackAlarmWithFlag(host, AlarmLogInfo().apply {
            deviceSerial = serial
            channelNo = 1
            alarmStartTime = time
        }, false)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RemotePlayBackActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(RemotePlayBackActivity::class.java, opened).setup().get()
        // The same string is parsed with Locale.US in the JVM's default time zone. The page must
        // then start LEAD milliseconds before that instant.
        val alarmTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time)!!.time
        assertEquals(alarmTime - RemotePlayBackActivity.LEAD, page.position)
        assertTrue(texts(page.window.decorView).contains("Cam $serial (1)"))

        // The password dialog appears only after the refused stream, so it is awaited.
        waitFor("the password asked") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first EditText found in the dialog's view tree takes the code; !! fails the test if
        // there is none.
        findEdit(dialog.window!!.decorView)!!.setText("ABCDEF")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Playback starts only after the positive button, and by then the dialog is closed.
        waitFor("playing with the code") { playing(page) }
        assertTrue(!dialog.isShowing)
        // The typed code must be stored on the device's local entry, read back through
        // GlobalHolder.convertDevice.
        assertEquals("ABCDEF", GlobalHolder.convertDevice(DeviceManager.getDevice<DeviceInfoExt>(serial).local()!!.deviceInfoEx)!!.password)
    }

    /**
     * Depth-first search for the first EditText. Unlike texts, it does not skip hidden views. It
     * returns null when none exists.
     */
    private fun findEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }

    /**
     * One collector per test instance. It is registered on the default EventBus only inside the
     * download test, and events reads the same list.
     */
    private val collector = DownloadEvents()
    private val events get() = collector.events

    @Test
    fun aSecondDownloadIsRefusedWhileOneRunsAndTheDownloadPageWritesTheClip() {
        // Registered before any download starts, so the refusal and the finish events are all
        // captured.
        EventBus.getDefault().register(collector)
        // A fresh directory under java.io.tmpdir for each run keeps the clip files apart.
        val dir = File(System.getProperty("java.io.tmpdir"), "pb" + UUID.randomUUID()).apply { mkdirs() }
        val service = ARouter.getInstance().navigation(PlaybackDownloadService::class.java)
        val cameraId = GlobalHolder.convertCamera(DeviceManager.getCamera<CameraInfoExt>(serial, 1).local()!!.cameraInfoEx)!!.cameraId
        // Each clip spans 60 seconds from start: with start = t, the end is t + 60 000 ms. Its
        // .mp4 and .jpg files sit in dir under the given name.
        fun clip(name: String, start: Long) = Image(serial, 1, File(dir, "$name.mp4").path, File(dir, "$name.jpg").path, start, start + 60 * 1000L, start)

        // A span that ends later than the stream has reached keeps downloading; a second is refused.
        val later = clip("later", System.currentTimeMillis())
        // After the first download starts, the camera's download status must read 1 and
        // queuePlaybackDownload must return 1 for the same clip.
        service.downloadPlaybackImage(later)
        assertEquals(1, service.getCameraDownloadStatus(serial, cameraId))
        assertEquals(1, service.queuePlaybackDownload(later))
        // A second clip while the first runs must post exactly one event, with what 400001, and
        // leave the service status at 3.
        service.downloadPlaybackImage(clip("second", System.currentTimeMillis()))
        waitFor("refused") { events.isNotEmpty() }
        assertEquals(400001, events.single().what)
        assertEquals(3, service.getStatus())

        // Stopping the first download and clearing the list leaves the second half to see only its
        // own events.
        service.stopDownload()
        events.clear()

        // The playback service's download page: the minute from the time asked is written.
        val caller = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val start = System.currentTimeMillis() - 3600 * 1000L
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackCamera(caller,
            DeviceManager.getDevice<DeviceInfoExt>(serial).local()!!.deviceInfoEx,
            DeviceManager.getCamera<CameraInfoExt>(serial, 1).local()!!.cameraInfoEx, start, null)
        // The download page is built from the Intent that openPlaybackCamera started on the
        // caller, given a start one hour before now.
        val page = Robolectric.buildActivity(PlaybackDownloadActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        page.findViewById<Button>(R.id.playback_download).performClick()
        // Advancing the main looper 61 seconds covers the minute's 60 seconds plus one; the
        // finished event is then awaited.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        waitFor("finished") { events.any { it.isFinished } }
        // The last event must carry what 125 and this camera's serial, and the page's status must
        // read playback_downloaded.
        assertEquals(125, events.last().what)
        assertEquals(serial, events.last().deviceSerial)
        assertEquals(page.getString(R.string.playback_downloaded), page.findViewById<TextView>(R.id.playback_status).text.toString())
        // The clip is named playback_<serial>_1_<start>.mp4 in the app's external files directory,
        // with start the millis computed above. It must be non-empty.
        assertTrue(File(page.getExternalFilesDir(null), "playback_${serial}_1_$start.mp4").length() > 0)
        assertEquals(2, service.getStatus())
        EventBus.getDefault().unregister(collector)
    }
}

/** The download events the bus posts. */
class DownloadEvents {
    val events = ArrayList<PlaybackDownloadEvent>()

    @Subscribe
    fun onEvent(event: PlaybackDownloadEvent) {
        events.add(event)
    }
}
