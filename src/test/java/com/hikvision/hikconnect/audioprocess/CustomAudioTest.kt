/*
 * Tests for pushing a stored PCM voice to a recorder's channel. The V2 channel picker lists
 * channels with their last pushed voice and leads to the V2 config page, whose push lands as a
 * channel PUT recorded by Panel. The V3 config page refuses a missing pick, an oversized voice and
 * an unplayable file, shows a device refusal, and keeps that result through recreation. The
 * channel picker also shows empty states. @Before binds a fresh two-channel recorder through
 * TestCloud, seeds Panel with its capability and status answers, and resets PcmStore to the single
 * voice "Welcome".
 */
package com.hikvision.hikconnect.audioprocess

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.audioprocess.manage.model.PcmStore
import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Activity
import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Fragment
import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Activity
import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Fragment
import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Presenter
import com.hikvision.hikconnect.audioprocess.v3.config.CustomAudioConfigV3Activity
import com.hikvision.hikconnect.audioprocess.v3.config.CustomAudioConfigV3Fragment
import com.hikvision.hikconnect.audioprocess.v3.config.channel.model.ChannelAudioV3Param
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.base.frame.listfragment.BaseListFragment
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.google.gson.JsonParser
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.R
import java.io.File
import java.util.UUID

/** The custom audio channel picker and the V2/V3 pages pushing a phone voice to a device. */
@RunWith(RobolectricTestRunner::class)
class CustomAudioTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own random serial.
     */
    private val serial = "N" + UUID.randomUUID().toString().take(8)
    /**
     * A repeating 0..63 byte pattern of 3200 bytes lets the decoded upload be compared byte for
     * byte.
     */
    private val welcome = ByteArray(3200) { (it % 64).toByte() }
    private val serialKey = "com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL"
    /**
     * The %s is filled with a channel id, for example "2" when the pushed body is read back.
     */
    private val channelPath = "/ISAPI/Event/triggers/customAudio/channels/%s?format=json"

    /** A recorder with two channels whose voices may be at most 4 KB; a voice was pushed to channel 1 before. */
    @Before
    fun signInWithARecorder() {
        // Clearing the device cache before the remote fetch makes the newly bound recorder visible
        // to the pages.
        DeviceManager.clearCache()
        TestCloud.signIn()
        TestCloud.bind(serial, "NVR", "Recorder", 2)
        DeviceRepository.getDeviceInfo().remote()
        // The capability gives PCM at 8000 Hz, 16 bit, with audioFileMaxCapacity "4"; the status
        // says channel 1 last received "Old".
        Panel.seed(serial, "/ISAPI/Event/triggers/customAudio/capabilities?format=json",
            """{"CustomAudioCap":{"audioType":"PCM","samplingRate":"8000","samplingBits":"16","audioChannelNum":"1","audioFileMaxCapacity":"4"}}""")
        Panel.seed(serial, "/ISAPI/Event/triggers/customAudio/status?format=json",
            """{"CustomAudioConfigStatusList":[{"channelID":"1","audioName":"Old"}]}""")
        PcmStore.load().forEach { PcmStore.delete(it.fileId) }
        PcmStore.add("Welcome", welcome)
    }

    /**
     * A non-zero child clicks that view inside the row, such as the play button, instead of the
     * row itself.
     */
    private fun RecyclerView.clickRow(position: Int, child: Int = 0) {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) row else row.findViewById(child)).performClick()
    }

    /**
     * The RecyclerView inside a list fragment's pull-to-refresh view.
     */
    private fun list(page: BaseListFragment<*>) = page.refreshView!!.refreshableView!!

    /**
     * Returns null unless the latest dialog is an AlertDialog that is still showing.
     */
    private fun resultDialog() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    private fun openChannelPicker(serial: String): Pair<CustomAudioChannelV2Activity, CustomAudioChannelV2Fragment> {
        // Navigation goes through the route path with the serial extra, so the started intent is
        // read from the application's shadow.
        ARouter.getInstance().build("/audio/process/customAudioChannelV2Activity").withString(serialKey, serial).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(CustomAudioChannelV2Activity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.fragments.single() as CustomAudioChannelV2Fragment
    }

    @Test
    fun voicePickedForAChannelIsPushedToTheDevice() {
        val (channels, picker) = openChannelPicker(serial)
        Panel.waitFor("the cameras listed") { picker.adapter.itemCount == 2 }
        // The voice format must be loaded before a pick can be pushed, so the test waits for it.
        Panel.waitFor("the device's voice format loaded") { (picker.presenter as CustomAudioChannelV2Presenter).capability != null }
        // Channel 1 shows "Old" and channel 2 shows nothing, matching the seeded status.
        assertEquals(listOf(listOf("Old"), listOf()), picker.adapter.items.map { c -> c.lastConfigStatus.map { it.audioName } })
        // Row 1 is channel 2, whose PUT path is checked below.
        list(picker).clickRow(1)
        channels.findViewById<View>(R.id.tv_audio_channel_bottom).performClick()
        val request = shadowOf(channels).nextStartedActivityForResult

        val config = Robolectric.buildActivity(CustomAudioConfigV2Activity::class.java, request.intent).setup().get()
        val page = config.supportFragmentManager.fragments.single() as CustomAudioConfigV2Fragment
        Panel.waitFor("the voices listed") { page.adapter.itemCount == 1 }
        list(page).clickRow(0)
        config.findViewById<View>(R.id.tv_audio_config_bottom).performClick()
        Panel.waitFor("the result shown") { resultDialog() != null }
        // Panel.get returns the raw request; the JSON body follows the blank line "\r\n\r\n", and
        // its CustomAudio object holds the name, rate and base64 data.
        val stored = JsonParser.parseString(Panel.get(serial, channelPath.format("2")).substringAfter("\r\n\r\n"))
            .asJsonObject.getAsJsonObject("CustomAudio")
        assertEquals("Welcome", stored["audioName"].asString)
        assertEquals("8000", stored["samplingRate"].asString)
        assertTrue(welcome.contentEquals(Base64.decode(stored["audioData"].asString, Base64.NO_WRAP)))

        // Confirming the result dialog finishes the config page. Feeding its result to the picker
        // closes the picker too.
        resultDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(config.isFinishing)
        shadowOf(channels).receiveResult(request.intent, shadowOf(config).resultCode, shadowOf(config).resultIntent)
        assertTrue("the picker closes after a push", channels.isFinishing)

        // A fresh picker reloads the status and now shows "Welcome" on channel 2.
        val (_, again) = openChannelPicker(serial)
        Panel.waitFor("the pushed voice listed on its channel") {
            again.adapter.items.map { c -> c.lastConfigStatus.map { it.audioName } } == listOf(listOf("Old"), listOf("Welcome"))
        }
    }

    @Test
    fun pushIsRefusedWithoutAPickOrOverTheLimitAndADeviceRefusalIsShown() {
        // With these two added the page lists three voices. The clicks below expect row 0 to be
        // the 5000-byte one, row 1 "Missing" and row 2 "Welcome".
        PcmStore.add("Long", ByteArray(5000))
        val missing = PcmStore.add("Missing", ByteArray(10))
        val param = ChannelAudioV3Param().apply { channelId = "1"; channelName = "Lobby"; audioFileMaxCapacity = "4" }
        // The serial "UNBOUND" is not bound to the account, so the push is refused; the dialog
        // shows the channel name with the status, "Lobby: failed (401)".
        val controller = Robolectric.buildActivity(CustomAudioConfigV3Activity::class.java,
            Intent().putExtra("EXTRA_AUDIO_PARAM", param).putExtra(serialKey, "UNBOUND")).setup()
        val page = controller.get().supportFragmentManager.fragments.single() as CustomAudioConfigV3Fragment
        Panel.waitFor("the voices listed") { page.adapter.itemCount == 3 }
        val save = controller.get().findViewById<View>(R.id.tv_audio_config_bottom)
        fun toast() = ShadowToast.getTextOfLatestToast()

        save.performClick()
        assertEquals(page.getString(R.string.custom_voice_none_selected), toast())
        list(page).clickRow(0)
        save.performClick()
        assertEquals("5000 bytes over 4 KB", page.getString(R.string.custom_voice_too_large), toast())
        // The stored entry stays listed, but its file is removed, so playing it shows play_failed.
        File(missing.filePath).delete()
        list(page).clickRow(1, R.id.voice_play)
        Panel.waitFor("a voice without its file not played") { toast() == page.getString(R.string.play_failed) }

        // Row 2, "Welcome", fits the limit and is sent, reaching the refusal.
        list(page).clickRow(2)
        save.performClick()
        Panel.waitFor("the result shown") { resultDialog() != null }
        assertEquals("Lobby: failed (401)", resultDialog()!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        resultDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(controller.get().isFinishing)
        // The refused push finishes the page without RESULT_OK.
        assertNotEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)

        // Without EXTRA_AUDIO_PARAM there is no channel to configure, and the page shows its empty
        // state.
        val noChannel = Robolectric.buildActivity(CustomAudioConfigV3Activity::class.java, Intent().putExtra(serialKey, serial)).setup().get()
        val empty = (noChannel.supportFragmentManager.fragments.single() as CustomAudioConfigV3Fragment).loadingLayout!!.emptyState
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun resultDialogKeepsItsResultsThroughARotation() {
        val param = ChannelAudioV3Param().apply { channelId = "1"; channelName = "Lobby"; audioFileMaxCapacity = "4" }
        val controller = Robolectric.buildActivity(CustomAudioConfigV3Activity::class.java,
            Intent().putExtra("EXTRA_AUDIO_PARAM", param).putExtra(serialKey, "UNBOUND")).setup()
        val page = controller.get().supportFragmentManager.fragments.single() as CustomAudioConfigV3Fragment
        Panel.waitFor("the voices listed") { page.adapter.itemCount == 1 }
        list(page).clickRow(0)
        TestCloud.tap(controller.get().findViewById(R.id.tv_audio_config_bottom))
        Panel.waitFor("the result shown") { resultDialog() != null }

        // Recreating the activity rebuilds the page. The result dialog is found again with the
        // same message, and confirming it still finishes without RESULT_OK.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals("Lobby: failed (401)", resultDialog()!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        TestCloud.tap(resultDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
        assertTrue(controller.get().isFinishing)
        assertNotEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
    }

    @Test
    fun channelPickerShowsTheEmptyStateForADeviceWithoutCamerasOrOneItCannotReach() {
        // An unknown serial shows the empty state at once, without waiting.
        val (_, unknown) = openChannelPicker("NO-SUCH-DEVICE")
        assertEquals(View.VISIBLE, unknown.loadingLayout!!.emptyState.visibility)

        // Signing YSNetSDK in as a new random user, who holds no devices, makes loading this
        // recorder fail. The picker then shows the empty state with no items and stops refreshing.
        YSNetSDK.getInstance().setSessionId(CloudStandIn.signIn("u" + UUID.randomUUID()))
        val (_, unreachable) = openChannelPicker(serial)
        Panel.waitFor("the error shown") { unreachable.loadingLayout!!.emptyState.visibility == View.VISIBLE }
        assertEquals(0, unreachable.adapter.itemCount)
        assertFalse(unreachable.refreshView!!.isRefreshing())
    }
}
