/*
 * Tests the linked-alarm playback page, reached in three ways: by a click in the event message
 * list, through PlaybackService.openPlaybackCall, or directly by an intent carrying an alarm list.
 * Before each test a fresh account is signed in, a camera is bound under a random serial, and its
 * device record is loaded into DeviceManager's cache, which later steps read and change. The
 * helpers reach into the page's fragment and its play adapter to find each window's
 * PlaybackController and to tell whether its media player really runs. Password prompts are
 * provoked by making EZMediaPlayer refuse the next stream with a secret-key error before the page
 * plays.
 */
package com.hikvision.hikconnect.playback

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitFor
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.login.DeviceVerifyCodeActivity
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.base.MyPullToRefreshRecyclerView
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment
import com.hikvision.hikconnect.oldplayback.RemotePlayBackActivity
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackActivity
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackFragment
import com.hikvision.hikconnect.playui.base.page.PlaybackController
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.ability.DeviceSupport
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.remoteplayback.MediaPlayback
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
import unnamed.AlarmPlaySource
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/** The linked-alarm playback page: opened from a message, its windows, the password of an encrypted recording. */
@RunWith(RobolectricTestRunner::class)
class LinkageMessagePlaybackTest {

    /**
     * Random serial and account per test instance keep each test's cloud state apart.
     */
    private val serial = "L" + UUID.randomUUID().toString().take(7)
    private val account = "u" + UUID.randomUUID()
    /**
     * One alarm time shared by messages and alarms; it is parsed with the matching pattern when
     * the first window's start is checked.
     */
    private val time = "2026-01-02 03:04:05"

    @Before
    fun signInWithACamera() {
        // Clearing first means an earlier test's device cannot be served from the cache.
        DeviceManager.clearCache()
        TestCloud.signIn(account)
        TestCloud.bind(serial, "IPC", "Cam $serial", 2)
        // Loads the bound device into the cache, so later local() reads in the tests find it.
        DeviceManager.getDevice<DeviceInfoExt>(serial).remote()
    }

    /**
     * The activity hosts the fragment in android.R.id.content, which is where the fragment is
     * looked up.
     */
    private fun fragment(page: Activity) =
        (page as LinkageMessagePlaybackActivity).supportFragmentManager.findFragmentById(android.R.id.content) as LinkageMessagePlaybackFragment

    /**
     * Each adapter state is one window; its view must already exist, or the !! throws.
     */
    private fun controller(page: Activity, position: Int) =
        fragment(page).playAdapter.states[position].livePlayView!!.playController as PlaybackController

    /**
     * True only when the controller reports PLAYING and the media player itself is playing; a
     * missing player counts as not playing.
     */
    private fun playing(page: Activity, position: Int) = controller(page, position).let {
        it.playStatus == PlayStatus.PLAYING && (it.playbackManager?.playBack as MediaPlayback?)?.ezMediaPlayer?.isPlaying == true
    }

    /**
     * An alarm on the test camera at the shared time, on the given channel.
     */
    private fun alarm(channel: Int) = AlarmLogInfoEx().apply {
        deviceSerial = serial
        channelNo = channel
        alarmStartTime = time
    }

    /**
     * Waits until some dialog shows, then takes the latest one, so it finds whichever prompt is
     * newest.
     */
    private fun passwordDialog(): AlertDialog {
        waitFor("the password asked") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aMessageOfTheTabPlaysItsLinkedAlarmsOneAtATimeAndAnEncryptedRecordingAsksItsPassword() {
        // The message comes from a panel under a different serial and links two alarms, on
        // channels 1 and 2 of the camera.
        CloudStandIn.addMessage(account, "alarm", mapOf("deviceSerial" to "PANEL" + serial, "channelNo" to 1, "alarmStartTime" to time,
            "relationAlarms" to listOf(mapOf("deviceSerial" to serial, "channelNo" to 1, "alarmStartTime" to time),
                mapOf("deviceSerial" to serial, "channelNo" to 2, "alarmStartTime" to time))))
        val messages = EventMessageListFragment()
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, messages).commitNow()
        // The list loads asynchronously, so the test waits for the single message.
        waitFor("the message listed") { messages.messages.size == 1 }
        val list = messages.requireView().findViewById<MyPullToRefreshRecyclerView>(R.id.message_list).refreshableView!!
        // Measuring and laying out make the RecyclerView create its rows; without this
        // getChildAt(0) would find no row.
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        // The device answers the first stream: the recording is encrypted with another key.
        EZMediaPlayer.refuseNextStream(serial, EZMediaPlayer.MediaError.MEDIA_ERROR_SECRET_KEY, 1)
        list.getChildAt(0).performClick()

        // The click only records the started intent, so the test builds the page from that intent
        // itself.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LinkageMessagePlaybackActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(LinkageMessagePlaybackActivity::class.java, opened).setup().get()
        val alarmTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time)!!.time
        val first = fragment(page).playAdapter.states[0] as AlarmPlaySource
        // The first window starts LEAD before the alarm's parsed time.
        assertEquals(alarmTime - RemotePlayBackActivity.LEAD, first.startTime)
        // One window for each linked alarm; the panel's own alarm gets none.
        assertEquals(2, fragment(page).playAdapter.itemCount)

        val dialog = passwordDialog()
        dialog.findViewById<EditText>(R.id.new_password).setText("ABCDEF")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the first alarm playing with the code") { playing(page, 0) }
        // The code typed into the dialog is saved as the device's password in the cached record.
        assertEquals("ABCDEF", GlobalHolder.convertDevice(DeviceManager.getDevice<DeviceInfoExt>(serial).local()!!.deviceInfoEx)!!.password)

        // The second window's play button plays it and stops the first; when it ends the page turns upright.
        page.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Landscape is set first so the return to portrait can be observed when playback ends.
        controller(page, 1).livePlayView.findViewById<View>(R.id.play_icon).performClick()
        waitFor("the second alarm playing") { playing(page, 1) }
        assertEquals(PlayStatus.STOPPED, controller(page, 0).playStatus)
        assertEquals(1, fragment(page).playAdapter.currentPosition)
        // play(-1) ends playback: the current window stops and the page turns upright.
        fragment(page).playAdapter.play(-1)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.requestedOrientation)
        assertEquals(PlayStatus.STOPPED, controller(page, 1).playStatus)
    }

    @Test
    fun aCallWithoutPlayableLinkedAlarmsShowsTheAdPanelWhoseButtonClosesThePage() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // An alarm without a device and one whose time does not parse are left out.
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackCall(host, CallingInfo().apply {
            // One alarm has no device serial and the other has a time that does not parse, so the
            // page is left with no windows.
            relationAlarmExs = listOf(AlarmLogInfoEx().apply { alarmStartTime = time }, alarm(1).apply { alarmStartTime = "soon" })
        })
        val page = Robolectric.buildActivity(LinkageMessagePlaybackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(0, fragment(page).playAdapter.itemCount)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.no_data_layout).visibility)
        // The ad tip text includes the installer app name.
        assertTrue(page.findViewById<TextView>(R.id.cloud_linkage_ad_tips_content).text.contains(page.getString(R.string.installer_app_name)))
        page.findViewById<View>(R.id.i_know_btn).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun anEmptyPasswordAsksAgainAndTheForgotLinkFillsTheVerificationCodeLocked() {
        // Remote code support is set on the cached device before the page opens, so the page reads
        // it.
        DeviceManager.getDevice<DeviceInfoExt>(serial).local()!!.deviceInfo.deviceSupport = DeviceSupport().apply { supportRemoteAuthRandcode = 1 }
        EZMediaPlayer.refuseNextStream(serial, EZMediaPlayer.MediaError.MEDIA_ERROR_SECRET_KEY, 1)
        // Opens the page directly with a one-alarm list under the extra key the page reads.
        val page = Robolectric.buildActivity(LinkageMessagePlaybackActivity::class.java,
            Intent().putParcelableArrayListExtra("com.hikvision.hikconnect.EXTRA_ALARM_LIST", arrayListOf(alarm(1)))).setup().get()
        val first = passwordDialog()
        assertEquals(page.getString(R.string.realplay_encrypt_password_error_title), shadowOf(first).title)
        // Confirming with an empty box closes this prompt and opens a new one.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val again = passwordDialog()
        assertTrue(again !== first)
        assertFalse(first.isShowing)

        // A second prompt while one shows replaces it.
        fragment(page).showPasswordErrorDialog(fragment(page).playAdapter.states[0] as AlarmPlaySource)
        val third = passwordDialog()
        assertFalse(again.isShowing)

        third.findViewById<View>(R.id.forget_pwd).performClick()
        // The forgot link starts the verification page for a result.
        val asked = shadowOf(page).nextStartedActivityForResult
        assertEquals(DeviceVerifyCodeActivity::class.java.name, asked.intent.component!!.className)
        val verify = Robolectric.buildActivity(DeviceVerifyCodeActivity::class.java, asked.intent).setup().get()
        verify.findViewById<EditText>(R.id.device_verify_code_et).setText("ABCDEF")
        verify.findViewById<View>(R.id.device_verify_code_confirm).performClick()
        // Robolectric does not return results on its own, so the verification page's result is
        // handed back by hand.
        shadowOf(page).receiveResult(asked.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        val box = third.findViewById<EditText>(R.id.new_password)
        assertEquals("ABCDEF", box.text.toString())
        // A code filled in this way is locked against editing.
        assertFalse(box.isEnabled)
        third.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the filled code lets the first window play.
        waitFor("playing with the code") { playing(page, 0) }
    }
}
